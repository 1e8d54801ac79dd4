package com.zaltatia.community;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.zaltatia.community.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the launcher activity under Robolectric against the replacement
 * server, and a picture of what it shows in target/start.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppCase {

    @Test
    public void start() throws IOException {
        MainActivity activity = launch();
        final ListView notices = (ListView) activity.findViewById(R.id.id_listview);
        waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getCount() > 0);
        settle(3000);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts the pictures' fade-in; the second, later, shows them.
        root.draw(new Canvas(bitmap));
        settle(1000);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app's first screen: " + png);
    }
}
