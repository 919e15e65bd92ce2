/*
 * Counts the files and adds up the bytes in three media folders (images, video and documents) on
 * external storage, shows each result with a count-up animation, and opens a detail screen for a
 * folder when it is tapped. onCreateView binds the views and then starts a background thread that
 * runs SizeCountRunnable. For each folder, updateCountAndSize walks the tree with totalFiles and
 * totalSize, leaves that folder's result in tempCount and tempSize, and adds it to totalFiles and
 * totalSizes. Each result is passed to animateText or animateTotalText, which post to a
 * main-thread Handler so the views are only touched on the UI thread.
 */
package valvadex.ai_mmfrutos7878.Ancleaner.repeatImage;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import valvadex.ai_mmfrutos7878.Ancleaner.DocumentFragment;
import valvadex.ai_mmfrutos7878.Ancleaner.R;
import valvadex.ai_mmfrutos7878.Ancleaner.fragment.GallaryFragment;
import valvadex.ai_mmfrutos7878.Ancleaner.helper.AnimateTextBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

public class RepeatImageFragment extends Fragment {

    /**
     * Running totals across all three folders. Each scan resets them before it starts.
     */
    long totalFiles;
    long totalSizes;
    /**
     * Main-looper handler created in onCreateView; the scan thread posts every view update through
     * it, so it must exist before loadSizeAndCount runs.
     */
    Handler handler;
    @BindView(R.id.txt_total)
    TextView txt_total;
    @BindView(R.id.txt_img_files)
    TextView txt_img_files;
    @BindView(R.id.txt_video_files)
    TextView txt_video_files;
    @BindView(R.id.txt_doc_files)
    TextView txt_doc_files;
    @BindView(R.id.whatsapp_images_sub_title_text)
    TextView mTextViewImageSize;
    @BindView(R.id.txt_video_size)
    TextView txt_video_size;
    @BindView(R.id.txt_doc_size)
    TextView txt_doc_size;
    /**
     * Result of the latest updateCountAndSize call only; the scan reads it right after each call,
     * before the next folder overwrites it.
     */
    long tempCount = 0;
    long tempSize = 0;

    public static Fragment newInstance() {
        return new RepeatImageFragment();
    }

    void updateCountAndSize(String pathLocation) {

        File attachmentPath = new File(pathLocation);

        tempSize = 0;
        tempCount = 0;

        // A missing folder contributes 0 files and 0 bytes and leaves the running totals as they
        // were.
        if (!attachmentPath.exists()) {

            tempCount = 0;
            tempSize = 0;
        } else {

            // The folder tree is walked twice, once to count files and once to sum their lengths.
            tempCount = totalFiles(pathLocation);
            tempSize = totalSize(pathLocation);

            totalFiles += tempCount;
            totalSizes += tempSize;

        }
    }

    /**
     * Counts regular files recursively, skipping hidden directories and any file named .nomedia in
     * any letter case; hidden files are still counted. For a folder holding a.jpg, .nomedia and
     * sub/b.jpg the result is 2.
     */
    public static long totalFiles(String directory) {
        int count = 0;
        try {
            for (File file : new File(directory).listFiles()) {
                if (file.isDirectory() && !file.isHidden()) {
                    count += totalFiles(file.getAbsolutePath());
                } else if (file.isFile() && !file.getName().equalsIgnoreCase(".nomedia")) {
                    count++;
                }
            }
        } catch (NullPointerException e) {
            // listFiles returns null when the path is not a readable directory; the resulting
            // NullPointerException is caught, so that level adds 0 and the walk carries on with
            // its siblings.
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Same walk and same exclusions as totalFiles, but it sums File.length in bytes instead of
     * counting.
     */
    public static long totalSize(String directory) {
        long size = 0;
        try {
            for (File file : new File(directory).listFiles()) {
                if (file.isDirectory() && !file.isHidden()) {
                    size += totalSize(file.getAbsolutePath());
                } else if (file.isFile() && !file.getName().equalsIgnoreCase(".nomedia")) {
                    size += file.length();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repeat_image, container, false);

        ButterKnife.bind(this, view);
        handler = new Handler(Looper.getMainLooper());
        // Started only after ButterKnife.bind and the handler are set, because the scan thread
        // reads the bound TextViews and posts through handler.
        loadSizeAndCount();

        return view;
    }

    @OnClick(R.id.rel_images)
    public void onImageClick() {

        // add keeps this fragment in place under the new one, and addToBackStack lets Back remove
        // it again; this view is not recreated, so no new scan starts.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        GallaryFragment attachmentsFragment = new GallaryFragment();
        Bundle args = new Bundle();
        // GallaryFragment gets its label under the key "type"; onVideoClick sends "Videos" to the
        // same class with the same tag.
        args.putString("type", "Images");
        attachmentsFragment.setArguments(args);
        fragmentTransaction.add(R.id.contentToFill, attachmentsFragment, "GallaryFragment").addToBackStack(null).commit();
    }

    @OnClick(R.id.rel_document)
    public void onDocumentClick() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        DocumentFragment attachmentsFragment = new DocumentFragment();
        Bundle args = new Bundle();
        // DocumentFragment gets its label under the same "type" key that the gallery screens use.
        args.putString("type", "Whatsapp Documents");
        attachmentsFragment.setArguments(args);
        fragmentTransaction.add(R.id.contentToFill, attachmentsFragment, "DocumentFragment").addToBackStack(null).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.rel_videos)
    public void onVideoClick() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        GallaryFragment attachmentsFragment = new GallaryFragment();
        Bundle args = new Bundle();
        args.putString("type", "Videos");
        attachmentsFragment.setArguments(args);
        fragmentTransaction.add(R.id.contentToFill, attachmentsFragment, "GallaryFragment").addToBackStack(null).commit();
    }

    /**
     * Recreating the view starts a fresh scan. It waits for an earlier scan to end, then zeroes
     * the totals so earlier runs are not added again.
     */
    private void loadSizeAndCount() {
        new Thread(sizeAndCountRunnable).start();
    }

    /**
     * One runnable per fragment instance, so its synchronized run lets only one scan of this
     * fragment run at a time.
     */
    Runnable sizeAndCountRunnable = new SizeCountRunnable();


    /**
     * Called from the scan thread. fileCount and size are copied as arguments at the call, so
     * later folders that overwrite tempCount and tempSize do not change what this animation shows.
     * After a 10 ms delay on the main handler, both count-ups start together and run for 1200 ms.
     */
    public void animateText(TextView textViewFile, TextView textViewSize, String filesHeader, long fileCount, long size) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                new AnimateTextBuilder.Builder().textView(textViewFile).fromValue(0L).toValue(fileCount).setDuration(1200).setUpdateListener(new FileAnimator()).build().start();


                new AnimateTextBuilder.Builder().textView(textViewSize).fromValue(0L).toValue(size).setDuration(1200).setUpdateListener(new SizeAnimator()).build().start();

            }

            class SizeAnimator implements AnimateTextBuilder.AnimatorUpdateListener {


                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // Sizes are in bytes. For example, 5242880 divides to 5120 and then 5, which
                    // displays as "5.00 MB". Values over 1024 MB display in GB.
                    float sizeData = Float.valueOf(animation.getAnimatedValue().toString());
                    if (textViewSize != null) {

                        float sizeInKb = sizeData / 1024f;
                        float sizeInMb = sizeInKb / 1024f;
                        if (sizeInMb > 1024) {
                            float sizeInGb = sizeInMb / 1024f;
                            textViewSize.setText(String.format("%.2f", sizeInGb) + " GB");
                        } else if (sizeInKb < 1024) {
                            textViewSize.setText(String.format("%.2f", sizeInKb) + " KB");
                        } else {
                            textViewSize.setText(String.format("%.2f", sizeInMb) + " MB");
                        }
                    }

                }
            }

            class FileAnimator implements AnimateTextBuilder.AnimatorUpdateListener {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (textViewFile != null) {
                        try {
                            // The animated value is parsed from its string form and truncated to
                            // an int, and then the files string resource is appended.
                            textViewFile.setText((int) Float.valueOf(animation.getAnimatedValue().toString()).floatValue() + getString(R.string.files));
                        } catch (IllegalStateException exc) {
                            Log.e("Error", "is" + exc.getMessage());
                        }
                    }
                }
            }

        }, 10);

    }

    /**
     * Animates only the combined size into one view with a "Total: " prefix, using the same
     * byte-to-unit thresholds as animateText.
     */
    public void animateTotalText(TextView textViewSize, long fileCount, long size) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                new AnimateTextBuilder.Builder().textView(textViewSize).fromValue(0L).toValue(size).setDuration(1200).setUpdateListener(new SizeAnimator()).build().start();

            }

            class SizeAnimator implements AnimateTextBuilder.AnimatorUpdateListener {


                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float sizeData = Float.valueOf(animation.getAnimatedValue().toString());
                    if (textViewSize != null) {

                        float sizeInKb = sizeData / 1024f;
                        float sizeInMb = sizeInKb / 1024f;
                        if (sizeInMb > 1024) {
                            float sizeInGb = sizeInMb / 1024f;
                            textViewSize.setText("Total: " + String.format("%.2f", sizeInGb) + " GB");
                        } else if (sizeInKb < 1024) {
                            textViewSize.setText("Total: " + String.format("%.2f", sizeInKb) + " KB");
                        } else {
                            textViewSize.setText("Total: " + String.format("%.2f", sizeInMb) + " MB");
                        }
                    }

                }
            }

        }, 10);

    }

    /**
     * Order matters. Each animateText call must follow its own updateCountAndSize call, and the
     * total animation must come last, after all three folders have been added. Scans run one at a
     * time, as they share the totals and the temp fields.
     */
    class SizeCountRunnable implements Runnable {
        @Override
        public synchronized void run() {
            totalFiles = 0;
            totalSizes = 0;
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();

            updateCountAndSize(sdcard + "/WhatsApp/Media/WhatsApp Images");
            animateText(txt_img_files, mTextViewImageSize, "Images", tempCount, tempSize);

            updateCountAndSize(sdcard + "/WhatsApp/Media/WhatsApp Video");
            animateText(txt_video_files, txt_video_size, "Videos", tempCount, tempSize);

            updateCountAndSize(sdcard + "/WhatsApp/Media/WhatsApp Documents");
            animateText(txt_doc_files, txt_doc_size, "Document", tempCount, tempSize);

            // Posted last so that its value covers all three folders; folders of 5 MB, 2 MB and 1
            // MB show as "Total: 8.00 MB".
            animateTotalText(txt_total, totalFiles, totalSizes);
        }
    }

}
