/*
 * Static helpers for forms and uploads. One checks a phone number typed into a field and toasts
 * the reason when it fails. The other reads a whole file into memory and returns it as Base64.
 */
package com.zaltatia.community.utils;

import android.util.Base64;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppTool {

    /**
     * True when the field holds a mainland mobile number: 11 digits starting with 13 to 19. Otherwise
     * a toast says what is wrong.
     */
    public static boolean isPhoneNum(EditText editText) {
        // The text is trimmed first, so spaces around the number are accepted and a field of only
        // spaces counts as empty.
        String phone = editText.getText().toString().trim();
        if (phone.equals("")) {
            GetToast.useString(editText.getContext(), "请填写手机号");
            return false;
        }
        // matches must cover the whole string: "13812345678" passes, "12812345678" fails on its
        // second digit, and a 12-digit number fails on length.
        if (!phone.matches("1[3-9]\\d{9}")) {
            GetToast.useString(editText.getContext(), "请填写正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * The picture file at path as a Base64 string, or "" when it cannot be read.
     */
    public static String bitmapToString(String path) {
        File file = new File(path);
        // The buffer is sized to the file before reading. A missing file reports length 0 here,
        // then fails to open and returns "".
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // A single read may return fewer bytes than asked for, so this loops until the buffer
            // is full or the stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // NO_WRAP keeps the result on one line with no inserted line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
