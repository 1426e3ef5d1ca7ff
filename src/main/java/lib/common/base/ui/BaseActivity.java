/*
 * Base activity for Butter Knife screens. onCreate runs a fixed sequence: set the layout from
 * getLayoutId, attach the swipe-back helper unless useSwipeBack is false, bind the Butter Knife
 * fields, register this activity as the click listener for each id from getClickIds, and finally
 * call initView. Subclasses override these hooks, and initView can use the bound views.
 */
package lib.common.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import parallax.back.lib.helper.core.BackActivityHelper;
import parallax.back.lib.helper.core.ParallaxBackable;

/**
 * Base of the ButterKnife screens: layout from getLayoutId, views bound, click ids registered, then initView.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ParallaxBackable {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set before any hook runs, so every hook can use it.
        context = this;
        setContentView(getLayoutId());
        if (useSwipeBack()) {
            new BackActivityHelper(this).onPostCreate();
        }
        // This has to come after setContentView, because binding looks up views in the content
        // that was just set.
        ButterKnife.bind(this);
        for (int id : getClickIds()) {
            // Every id from getClickIds has to exist in the layout, or findViewById returns null
            // and this call throws.
            findViewById(id).setOnClickListener(this);
        }
        initView();
    }

    public abstract int getLayoutId();

    public int[] getClickIds() {
        return new int[0];
    }

    public boolean useSwipeBack() {
        return true;
    }

    public void initView() {
    }

    @Override
    public void onClick(View v) {
    }
}
