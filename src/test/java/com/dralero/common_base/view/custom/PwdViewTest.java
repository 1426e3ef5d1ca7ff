/*
 * Types keys into PwdView one at a time. It checks that a non-digit is dropped, that inputListener
 * fires only on the sixth digit with all six digits joined, and that the text field is emptied
 * after it fires.
 */
package com.dralero.common_base.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PwdViewTest {

    @Test
    public void sixDigitsFinishInput() {
        PwdView pwd = new PwdView(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda store the result, since a local variable it captures
        // cannot be reassigned.
        String[] finished = {null};
        pwd.inputListener = password -> finished[0] = password;

        for (String key : new String[]{"1", "2", "a", "3", "4", "5"}) {
            pwd.getText().append(key);
        }
        assertNull(finished[0]);
        // Six keys with one letter among them leave five digits and no callback yet.
        assertEquals(5, pwd.inputList.size());

        pwd.getText().append("6");
        assertEquals("123456", finished[0]);
        assertEquals("", pwd.getText().toString());
    }
}
