/*
 * Checks that UtilPage's getters only stage a page and that skipSuccess moves to it, with the last
 * page asked for winning. From 3, next stages 4 and skipSuccess moves there. Then previous stages
 * 3, first stages 1, and the next skipSuccess lands on 1.
 */
package com.fenrilio.helper;

import static org.junit.Assert.assertEquals;

import com.fenrilio.helper.util.UtilPage;

import org.junit.Test;

/**
 * UtilPage: a page moves only once its request succeeded.
 */
public class UtilPageTest {

    @Test
    public void pageMovesOnlyOnSuccess() {
        UtilPage page = new UtilPage();
        page.setCurrentPage(3);
        assertEquals(4, page.getNextPage());
        assertEquals(3, page.getCurrentPage());
        page.skipSuccess();
        assertEquals(4, page.getCurrentPage());
        assertEquals(3, page.getPrewPage());
        assertEquals(4, page.getCurrentPage());
        assertEquals(1, page.getFirstPage());
        page.skipSuccess();
        assertEquals(1, page.getCurrentPage());
    }
}
