/*
 * Links ReadActivity's annotated fields to the views under a given root and sends taps on its
 * eight buttons to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type; Butter Knife's Utils fails with the quoted description if a view is missing or of
 * another type. Each clickable view is also kept here so its listener can be removed later. unbind
 * undoes all of this, clearing the activity's fields and the listeners, and can succeed only once.
 */
package com.obbezo.chunyi.ui.activity.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.readview.ChapterListView;
import com.obbezo.chunyi.widget.readview.ContentSwitchView;
import com.monke.mprogressbar.MHorProgressBar;

import me.grantland.widget.AutofitTextView;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private ReadActivity target;

  /**
   * The clickable views are kept here because unbind clears the activity's fields before it
   * removes the listeners.
   */
  private View readBackView;

  private View readMoreView;

  private View readPreView;

  private View readNextView;

  private View readCatalogView;

  private View readLightView;

  private View readFontView;

  private View readSettingView;

  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    View view;
    // Fields without a click handler are found and cast in a single call.
    target.readBookcontent = Utils.findRequiredViewAsType(source, R.id.read_bookcontent, "field 'readBookcontent'", ContentSwitchView.class);
    target.readMenuBg = Utils.findRequiredView(source, R.id.read_menu_bg, "field 'readMenuBg'");
    // Each clickable view is found once as a plain View, cast to the field's type, stored here,
    // and given a DebouncingOnClickListener, which ignores a rapid repeated tap before forwarding
    // the view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.read_back, "field 'readBack' and method 'onViewClicked'");
    target.readBack = Utils.castView(view, R.id.read_back, "field 'readBack'", ImageView.class);
    readBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.readTitle = Utils.findRequiredViewAsType(source, R.id.read_title, "field 'readTitle'", AutofitTextView.class);
    view = Utils.findRequiredView(source, R.id.read_more, "field 'readMore' and method 'onViewClicked'");
    target.readMore = Utils.castView(view, R.id.read_more, "field 'readMore'", ImageView.class);
    readMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.readMenuTop = Utils.findRequiredViewAsType(source, R.id.read_menu_top, "field 'readMenuTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.read_pre, "field 'readPre' and method 'onViewClicked'");
    target.readPre = Utils.castView(view, R.id.read_pre, "field 'readPre'", TextView.class);
    readPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.readReadProgress = Utils.findRequiredViewAsType(source, R.id.read_readProgress, "field 'readReadProgress'", MHorProgressBar.class);
    view = Utils.findRequiredView(source, R.id.read_next, "field 'readNext' and method 'onViewClicked'");
    target.readNext = Utils.castView(view, R.id.read_next, "field 'readNext'", TextView.class);
    readNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_catalog, "field 'readCatalog' and method 'onViewClicked'");
    target.readCatalog = Utils.castView(view, R.id.read_catalog, "field 'readCatalog'", LinearLayout.class);
    readCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_light, "field 'readLight' and method 'onViewClicked'");
    target.readLight = Utils.castView(view, R.id.read_light, "field 'readLight'", LinearLayout.class);
    readLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_font, "field 'readFont' and method 'onViewClicked'");
    target.readFont = Utils.castView(view, R.id.read_font, "field 'readFont'", LinearLayout.class);
    readFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_setting, "field 'readSetting' and method 'onViewClicked'");
    target.readSetting = Utils.castView(view, R.id.read_setting, "field 'readSetting'", LinearLayout.class);
    readSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.readMenuBottom = Utils.findRequiredViewAsType(source, R.id.read_menu_bottom, "field 'readMenuBottom'", LinearLayout.class);
    target.readMenu = Utils.findRequiredViewAsType(source, R.id.read_menu, "field 'readMenu'", FrameLayout.class);
    target.readChapterlist = Utils.findRequiredViewAsType(source, R.id.read_chapterlist, "field 'readChapterlist'", ChapterListView.class);
    target.readContent = Utils.findRequiredViewAsType(source, R.id.read_content, "field 'readContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReadActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the object is marked as unbound before any field is
    // touched.
    this.target = null;

    target.readBookcontent = null;
    target.readMenuBg = null;
    target.readBack = null;
    target.readTitle = null;
    target.readMore = null;
    target.readMenuTop = null;
    target.readPre = null;
    target.readReadProgress = null;
    target.readNext = null;
    target.readCatalog = null;
    target.readLight = null;
    target.readFont = null;
    target.readSetting = null;
    target.readMenuBottom = null;
    target.readMenu = null;
    target.readChapterlist = null;
    target.readContent = null;

    // Removing the listeners means the views no longer hold listeners that refer back to the
    // activity.
    readBackView.setOnClickListener(null);
    readBackView = null;
    readMoreView.setOnClickListener(null);
    readMoreView = null;
    readPreView.setOnClickListener(null);
    readPreView = null;
    readNextView.setOnClickListener(null);
    readNextView = null;
    readCatalogView.setOnClickListener(null);
    readCatalogView = null;
    readLightView.setOnClickListener(null);
    readLightView = null;
    readFontView.setOnClickListener(null);
    readFontView = null;
    readSettingView.setOnClickListener(null);
    readSettingView = null;
  }
}
