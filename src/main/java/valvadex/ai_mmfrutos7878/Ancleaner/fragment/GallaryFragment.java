/*
 * Builds a flat list of file names from one media folder under external storage, walking
 * subfolders depth first, and shows them as plain text rows. Subclasses change only the folder
 * name, while the walk and the adapter are shared.
 */
package valvadex.ai_mmfrutos7878.Ancleaner.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of the files in one WhatsApp media folder: "Images" or "Videos" from the
 * "type" argument. It takes the files that RepeatImageFragment counts for that folder.
 */
public class GallaryFragment extends ListFragment {

    /**
     * Arguments must be set; any "type" other than "Videos", including a missing one, falls back
     * to the images folder.
     */
    protected String getFolderName() {
        return "Videos".equals(getArguments().getString("type")) ? "WhatsApp Video" : "WhatsApp Images";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added over the summary, so it covers it and keeps its taps.
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);

        List<String> names = new ArrayList<>();
        // Only names are kept, not paths, so two files with one name in different subfolders show
        // as two equal rows.
        addFileNames(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + getFolderName()), names);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    /**
     * Same skip rules as RepeatImageFragment.totalFiles: hidden subdirectories and .nomedia are
     * left out. A missing folder adds nothing.
     */
    private static void addFileNames(File directory, List<String> names) {
        // listFiles gives null for a folder that is missing or cannot be read.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // For example, Sent/c.jpg is added, but .thumbs/hidden.jpg is not, because a dot-named
            // folder is hidden.
            if (file.isDirectory() && !file.isHidden()) {
                addFileNames(file, names);
            } else if (file.isFile() && !file.getName().equalsIgnoreCase(".nomedia")) {
                names.add(file.getName());
            }
        }
    }
}
