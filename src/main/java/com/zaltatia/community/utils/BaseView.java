package com.zaltatia.community.utils;

/**
 * Callbacks a screen implements so shared code can show loading, exceptions, network failures and
 * errors.
 */
public interface BaseView {

    void showLoading(String str);

    void hideLoading();

    void showException(String message);

    void showNetError();

    void showError(String content);
}
