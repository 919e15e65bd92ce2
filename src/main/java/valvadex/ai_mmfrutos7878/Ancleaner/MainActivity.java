/*
 * Hosts every screen in one container: onCreate inflates the layout, then puts the summary
 * fragment into contentToFill on a fresh start only.
 */
package valvadex.ai_mmfrutos7878.Ancleaner;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import valvadex.ai_mmfrutos7878.Ancleaner.repeatImage.RepeatImageFragment;

/**
 * The launcher. Shows the summary in contentToFill; the row taps add their lists over it.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On recreation the fragment manager restores the summary itself.
        if (savedInstanceState == null) {
            // This runs after setContentView so contentToFill exists; adding it again on
            // recreation would put a second summary over the restored one.
            getSupportFragmentManager().beginTransaction().add(R.id.contentToFill, RepeatImageFragment.newInstance()).commit();
        }
    }
}
