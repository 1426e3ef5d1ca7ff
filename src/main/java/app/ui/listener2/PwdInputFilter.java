/*
 * Input filter that routes typed digits into a PwdView's inputList instead of into the text field.
 * Each single-digit source is appended while the list holds fewer than six, and the view is
 * redrawn. At six, the joined digits go to inputListener.onInputFinish.
 */
package app.ui.listener2;

import android.text.InputFilter;
import android.text.Spanned;

import com.dralero.common_base.view.custom.PwdView;

import java.util.regex.Pattern;

public class PwdInputFilter implements InputFilter {

    /**
     * 绑定的PwdView
     */
    public final PwdView pwdView;

    public PwdInputFilter(PwdView pwdView) {
        this.pwdView = pwdView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!"".equals(source) && !" ".equals(source) && Pattern.compile("^\\d$").matcher(source).matches()) {
            if (pwdView.inputList.size() < 6)
                pwdView.inputList.add(source.toString());
            pwdView.postInvalidate();

            if (pwdView.inputListener != null && pwdView.inputList.size() == 6) {
                StringBuffer password = new StringBuffer();
                for (int i = 0; i < pwdView.inputList.size(); i++)
                    password.append(pwdView.inputList.get(i));
                pwdView.inputListener.onInputFinish(password.toString());
            }
        }

        // Returning an empty string keeps all input out of the field. A paste such as "12" fails
        // the single-digit pattern and is dropped.
        return "";
    }
}
