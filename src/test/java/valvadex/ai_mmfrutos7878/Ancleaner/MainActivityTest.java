/*
 * Runs the whole app under Robolectric over a fake WhatsApp/Media tree on external storage. It
 * checks the summary counts and sizes, checks that they hold after repeated view recreation, and
 * checks that each row opens a list of the counted files that Back then removes. Every test writes
 * the tree first, then drives the main looper by hand so that results posted from the scan are
 * applied.
 */
package valvadex.ai_mmfrutos7878.Ancleaner;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valvadex.ai_mmfrutos7878.Ancleaner.fragment.GallaryFragment;
import valvadex.ai_mmfrutos7878.Ancleaner.repeatImage.RepeatImageFragment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void makeFiles() throws IOException {
        // a.jpg, b.jpg and Sent/c.jpg count as 3 images of 4 KB; the hidden folder and .nomedia
        // are skipped.
        write("WhatsApp Images/a.jpg", 2048);
        write("WhatsApp Images/b.jpg", 1024);
        write("WhatsApp Images/Sent/c.jpg", 1024);
        write("WhatsApp Images/.thumbs/hidden.jpg", 1024);
        write("WhatsApp Images/.nomedia", 0);
        // 3L << 30 is 3 GB and 5L << 20 is 5 MB; the long shift stops 3 GB from overflowing int.
        write("WhatsApp Video/big.mp4", 3L << 30);
        write("WhatsApp Video/small.mp4", 5L << 20);
    }

    /** Sparse files: the length is set, not written. */
    static void write(String path, long length) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + path);
        // The result of mkdirs is ignored, since the folders may already exist from an earlier
        // write.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
    }

    /** Starts the app, waits for the scan thread's posts, then lets the animations end. */
    public static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.txt_total);
        // Each round of up to 1000 sleeps in real time so the background scan can progress, then
        // runs what it posted. The loop ends once txt_total starts with "Total".
        for (int i = 0; i < 1000 && !total.getText().toString().startsWith("Total"); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Extra looper time lets the count animations reach their end values, so the text read is
        // final and not a frame in between.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1300));
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsEachFolderAndTheTotal() throws Exception {
        activity = start();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentToFill) instanceof RepeatImageFragment);
        // 4.00 KB is 2048 + 1024 + 1024 bytes; counting hidden.jpg would make it 5.00 KB.
        assertEquals("3 Files", text(R.id.txt_img_files));
        assertEquals("4.00 KB", text(R.id.whatsapp_images_sub_title_text));
        assertEquals("2 Files", text(R.id.txt_video_files));
        // 3 GB plus 5 MB is about 3.005 GB, which shows as 3.00 at two decimals.
        assertEquals("3.00 GB", text(R.id.txt_video_size));
        assertEquals("0 Files", text(R.id.txt_doc_files));
        assertEquals("0.00 KB", text(R.id.txt_doc_size));
        assertEquals("Total: 3.00 GB", text(R.id.txt_total));
    }

    /** Each detach and attach recreates the view, starting a scan while earlier ones still run. */
    @Test
    public void recreatedViewsShowTheSameCountsAndTotal() throws Exception {
        // 3000 more 1 KB images are spread over 30 subfolders, so one scan lasts long enough to
        // overlap the scans started by recreation.
        for (int i = 0; i < 3000; i++) {
            write("WhatsApp Images/d" + (i % 30) + "/f" + i + ".jpg", 1024);
        }
        activity = start();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.contentToFill);
        for (int i = 0; i < 4; i++) {
            // commitNow applies each detach and attach at once, so the view is torn down and
            // rebuilt within one loop step.
            fragmentManager.beginTransaction().detach(fragment).commitNow();
            fragmentManager.beginTransaction().attach(fragment).commitNow();
            // This short real sleep lets each new scan start before the next recreation.
            Thread.sleep(3);
        }
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1300));

        // 3003 is 3000 plus a, b and c. The total is 3221225472 + 5242880 + 4096 + 3072000 =
        // 3229544448 bytes, about 3.0078 GB, shown as 3.01.
        assertEquals("3003 Files", text(R.id.txt_img_files));
        assertEquals("Total: 3.01 GB", text(R.id.txt_total));
    }

    /** Taps a row, returns the sorted names that its list shows, then presses Back. */
    private List<String> openAndGoBack(int row, String tag, Class<? extends GallaryFragment> type) {
        // The click adds the list fragment; idle runs the pending transaction so it can be found
        // by tag.
        activity.findViewById(row).performClick();
        shadowOf(getMainLooper()).idle();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ListFragment list = (ListFragment) fragmentManager.findFragmentByTag(tag);
        // This checks the exact class, so a subclass found under the wrong tag fails.
        assertEquals(type, list.getClass());
        ListAdapter adapter = list.getListView().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add((String) adapter.getItem(i));
        }
        // Names are sorted because listFiles gives no fixed order.
        Collections.sort(names);

        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(fragmentManager.findFragmentById(R.id.contentToFill) instanceof RepeatImageFragment);
        // Back must remove the list fragment, not only hide it, and leave the summary in place.
        assertEquals(null, fragmentManager.findFragmentByTag(tag));
        return names;
    }

    @Test
    public void imagesRowListsTheCountedImages() throws Exception {
        activity = start();

        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg"), openAndGoBack(R.id.rel_images, "GallaryFragment", GallaryFragment.class));
    }

    @Test
    public void videosRowListsTheVideos() throws Exception {
        activity = start();

        assertEquals(Arrays.asList("big.mp4", "small.mp4"), openAndGoBack(R.id.rel_videos, "GallaryFragment", GallaryFragment.class));
    }

    @Test
    public void documentsRowListsTheDocumentsOrNothing() throws Exception {
        activity = start();

        // No document exists yet, so the folder is missing and the list is empty instead of
        // failing.
        assertEquals(Collections.emptyList(), openAndGoBack(R.id.rel_document, "DocumentFragment", DocumentFragment.class));
        // The files are written after the first visit, so the second visit shows that the list
        // reads the folder again on each opening.
        write("WhatsApp Documents/x.pdf", 10);
        write("WhatsApp Documents/y.txt", 10);
        assertEquals(Arrays.asList("x.pdf", "y.txt"), openAndGoBack(R.id.rel_document, "DocumentFragment", DocumentFragment.class));
    }
}
