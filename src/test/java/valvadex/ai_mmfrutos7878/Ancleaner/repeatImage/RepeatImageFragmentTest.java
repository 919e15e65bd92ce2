/*
 * Checks Uttils helpers and RepeatImageFragment's generated view binding directly: the size text
 * for each unit, the dialog's message, its refusal to cancel and its dismissal, and that unbinding
 * clears the bound fields and click listeners and refuses a second call. The last two tests start
 * the full app through MainActivityTest.start, so a real activity and fragment exist.
 */
package valvadex.ai_mmfrutos7878.Ancleaner.repeatImage;

import android.app.ProgressDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valvadex.ai_mmfrutos7878.Ancleaner.MainActivity;
import valvadex.ai_mmfrutos7878.Ancleaner.MainActivityTest;
import valvadex.ai_mmfrutos7878.Ancleaner.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepeatImageFragmentTest {

    @Test
    public void fileSizeNamesEachUnit() {
        // The unit only switches above 1024 of the one below: 1024 stays "1024.00 KB", while 1536
        // becomes "1.50 MB".
        assertEquals("512.00 KB", Uttils.getFileSize(512));
        assertEquals("1024.00 KB", Uttils.getFileSize(1024));
        assertEquals("1.50 MB", Uttils.getFileSize(1536));
        assertEquals("3.00 GB", Uttils.getFileSize(3 * 1048576));
        // A double is passed because 2 * 1073741824 overflows int.
        assertEquals("2.00 TB", Uttils.getFileSize(2 * 1073741824.0));
    }

    @Test
    public void progressDialogCannotBeCancelledAndDismisses() throws Exception {
        MainActivity activity = MainActivityTest.start();

        Uttils.showProgressDialoug(activity);
        // pdialoug is static, so the shown dialog is read from the class.
        ProgressDialog dialog = Uttils.pdialoug;
        assertEquals("Calculating..", shadowOf(dialog).getMessage().toString());
        // Back on a dialog that cannot be cancelled leaves it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        Uttils.dismissDialoug();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unbindClearsFieldsAndListenersOnce() throws Exception {
        MainActivity activity = MainActivityTest.start();
        RepeatImageFragment fragment = (RepeatImageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentToFill);
        View images = fragment.getView().findViewById(R.id.rel_images);

        // A second bind sets the same views into the fields again; its unbinder is the one under
        // test.
        Unbinder unbinder = ButterKnife.bind(fragment, fragment.getView());
        assertTrue(unbinder instanceof RepeatImageFragment_ViewBinding);
        assertTrue(images.hasOnClickListeners());
        unbinder.unbind();

        assertNull(fragment.txt_total);
        assertNull(fragment.txt_img_files);
        assertNull(fragment.mTextViewImageSize);
        assertNull(fragment.txt_video_files);
        assertNull(fragment.txt_video_size);
        assertNull(fragment.txt_doc_files);
        assertNull(fragment.txt_doc_size);
        // images was found before unbinding, so it still points to the view whose listener was
        // removed.
        assertFalse(images.hasOnClickListeners());
        // The generated unbinder drops its target on the first call and throws
        // IllegalStateException on any later call.
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
