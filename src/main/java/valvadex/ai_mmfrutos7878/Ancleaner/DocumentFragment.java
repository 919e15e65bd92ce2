/*
 * Reuses the shared recursive listing with a fixed folder, so it never reads a "type" argument.
 */
package valvadex.ai_mmfrutos7878.Ancleaner;

import valvadex.ai_mmfrutos7878.Ancleaner.fragment.GallaryFragment;

/**
 * Lists the files of WhatsApp Documents, through GallaryFragment's listing.
 */
public class DocumentFragment extends GallaryFragment {

    @Override
    protected String getFolderName() {
        return "WhatsApp Documents";
    }
}
