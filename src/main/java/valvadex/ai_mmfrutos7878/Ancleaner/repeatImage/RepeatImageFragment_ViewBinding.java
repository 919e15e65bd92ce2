/*
 * Binds the seven TextView fields and three click handlers of RepeatImageFragment to views in an
 * inflated layout, and undoes that on unbind. The constructor looks up each view by id and stores
 * the TextViews on the fragment. It keeps the three clickable views here so that unbind can detach
 * their listeners. unbind clears the fragment's fields and these listeners, and may run once per
 * binding.
 */
package valvadex.ai_mmfrutos7878.Ancleaner.repeatImage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import valvadex.ai_mmfrutos7878.Ancleaner.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RepeatImageFragment_ViewBinding implements Unbinder {
  private RepeatImageFragment target;

  private View viewRelImages;

  private View viewRelDocument;

  private View viewRelVideos;

  @UiThread
  public RepeatImageFragment_ViewBinding(final RepeatImageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the given field text if the id is
    // missing or the view has another type, so a layout mismatch fails when binding.
    target.txt_img_files = Utils.findRequiredViewAsType(source, R.id.txt_img_files, "field 'txt_img_files'", TextView.class);
    target.mTextViewImageSize = Utils.findRequiredViewAsType(source, R.id.whatsapp_images_sub_title_text, "field 'mTextViewImageSize'", TextView.class);
    target.txt_video_files = Utils.findRequiredViewAsType(source, R.id.txt_video_files, "field 'txt_video_files'", TextView.class);
    target.txt_video_size = Utils.findRequiredViewAsType(source, R.id.txt_video_size, "field 'txt_video_size'", TextView.class);
    target.txt_doc_files = Utils.findRequiredViewAsType(source, R.id.txt_doc_files, "field 'txt_doc_files'", TextView.class);
    target.txt_doc_size = Utils.findRequiredViewAsType(source, R.id.txt_doc_size, "field 'txt_doc_size'", TextView.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_images, "method 'onImageClick'");
    viewRelImages = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_document, "method 'onDocumentClick'");
    viewRelDocument = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_videos, "method 'onVideoClick'");
    viewRelVideos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatImageFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_img_files = null;
    target.mTextViewImageSize = null;
    target.txt_video_files = null;
    target.txt_video_size = null;
    target.txt_doc_files = null;
    target.txt_doc_size = null;
    target.txt_total = null;

    // Removing the listeners drops their references to target, so these views no longer keep the
    // fragment reachable.
    viewRelImages.setOnClickListener(null);
    viewRelImages = null;
    viewRelDocument.setOnClickListener(null);
    viewRelDocument = null;
    viewRelVideos.setOnClickListener(null);
    viewRelVideos = null;
  }
}
