/*
 * Runs the book reading screen. It binds the toolbar, menu panels, chapter list, chapter progress
 * bar and paged content view, and leaves loading, rendering and saving to ReadPresenter. initViews
 * reads the "bookId" extra, sets the content view's listener and then asks the presenter to load
 * the book; the public methods near the end let other callers reach these views. The top and
 * bottom menus move through paired show and hide animations, and panels opened from the menu
 * appear only after the hide animation's duration. Each page change is saved through the presenter
 * and mirrored on the progress bar, whose values are one-based chapter numbers.
 */
package com.obbezo.chunyi.ui.activity.book;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.db.ChapterBean;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.helper.DensityUtils;
import com.obbezo.chunyi.presenter.ReadPresenter;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.popwindow.BrightnessPop;
import com.obbezo.chunyi.ui.popwindow.CheckAddShelfPop;
import com.obbezo.chunyi.ui.popwindow.ReadMenuPop;
import com.obbezo.chunyi.ui.popwindow.ReadStylePop;
import com.obbezo.chunyi.ui.popwindow.ReadSwitchPop;
import com.obbezo.chunyi.widget.readview.BookContentView;
import com.obbezo.chunyi.widget.readview.ChapterListView;
import com.obbezo.chunyi.widget.readview.ContentSwitchView;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.monke.mprogressbar.MHorProgressBar;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class ReadActivity extends BaseActivity<ReadPresenter> {

    /**
     * When an activity started with this code returns RESULT_OK, onActivityResult renders the
     * current chapter again.
     */
    public static int requestCode = 10001;

    @BindView(R.id.read_back)
    ImageView readBack;
    @BindView(R.id.read_title)
    AutofitTextView readTitle;
    @BindView(R.id.read_more)
    ImageView readMore;
    @BindView(R.id.read_menu_top)
    LinearLayout readMenuTop;
    @BindView(R.id.read_pre)
    TextView readPre;
    @BindView(R.id.read_readProgress)
    MHorProgressBar readReadProgress;
    @BindView(R.id.read_next)
    TextView readNext;
    @BindView(R.id.read_catalog)
    LinearLayout readCatalog;
    @BindView(R.id.read_light)
    LinearLayout readLight;
    @BindView(R.id.read_font)
    LinearLayout readFont;
    @BindView(R.id.read_setting)
    LinearLayout readSetting;
    @BindView(R.id.read_menu_bottom)
    LinearLayout readMenuBottom;
    @BindView(R.id.read_menu)
    FrameLayout readMenu;
    @BindView(R.id.read_chapterlist)
    ChapterListView readChapterlist;
    @BindView(R.id.read_bookcontent)
    ContentSwitchView readBookcontent;
    @BindView(R.id.read_menu_bg)
    View readMenuBg;
    @BindView(R.id.read_content)
    FrameLayout readContent;
    private Animation menuTopShowAnim;
    private Animation menuTopHideAnim;
    private Animation menuBottomShowAnim;
    private Animation menuBottomHideAnim;
    private BrightnessPop lightPop;
    private ReadStylePop fontPop;

    private long bookId;

    private ReadSwitchPop settingPop;

    /**
     * onAutoBuyRender sets this to true before it asks the presenter to render with the auto-buy
     * argument 1; setAutoBuy and isAutoBuy also write and read it.
     */
    public boolean autoBuy = false; // 标记是否在自动购买

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ReadActivity.requestCode) {
            // Renders again into the content view now on screen, reusing its qTag and the saved
            // chapter and page, and passes 1 as the last argument, the same value onAutoBuyRender
            // uses.
            getPresenter().renderChapter(readBookcontent.getDurContentView(), readBookcontent.getDurContentView().getqTag(), getPresenter().getHistoryBook().getLastReadIndex(), getPresenter().getHistoryBook().getLastReadPage(), 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: first the menu, then the chapter list, then the
        // add-to-shelf prompt for a book that is not on the shelf, and only after that the screen.
        if (readMenu.getVisibility() == View.VISIBLE) {
            // The menu is only animated out here; the hide animation's end listener sets readMenu
            // INVISIBLE, so a later back press reaches the next branch.
            readMenuTop.startAnimation(menuTopHideAnim);
            readMenuBottom.startAnimation(menuBottomHideAnim);
        } else if (readChapterlist.getVisibility() == View.VISIBLE) {
            readChapterlist.hide();
        } else if (!getPresenter().getHistoryBook().getIsInBookShelf()) {
            CheckAddShelfPop checkAddShelfPop = new CheckAddShelfPop(this, getPresenter().getHistoryBook().getBookTitle(), new CheckAddShelfPop.CheckAddShelfListener() {
                @Override
                public void onConfirm() {
                    // In this prompt, onConfirm closes the screen without adding the book, and
                    // onCancel adds it to the shelf and leaves the screen open.
                    finish();
                }

                @Override
                public void onCancel() {
                    getPresenter().addToBookShelf();
                }
            });

            new XPopup.Builder(context)
                    .asCustom(checkAddShelfPop);
            checkAddShelfPop.show();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The progress bar sees each key first and ends handling if it consumes the key.
        Boolean b = readReadProgress.onKeyDown(keyCode, event);
        if (b)
            return b;
        // Back is never passed to the content view, so it always reaches super and then
        // onBackPressed.
        if (keyCode != KeyEvent.KEYCODE_BACK && readBookcontent.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.d(AppGlobals.prefs.getOpenRedPacketTime() + "====" + AppGlobals.prefs.isSignedIn() + "===" + AppGlobals.prefs.getOpenRedPacketNum());

        // The presenter's loadRedBag runs only when the user is logged in and signed in, and no
        // red packet timer is running (-1).
        if (isLoggedIn() && AppGlobals.prefs.getOpenRedPacketTime() == -1 && AppGlobals.prefs.isSignedIn()) {
            getPresenter().loadRedBag();
        }
    }

    @OnClick({R.id.read_back, R.id.read_more, R.id.read_pre, R.id.read_next, R.id.read_catalog,
            R.id.read_light, R.id.read_font, R.id.read_setting})
    public void onViewClicked(View view) {
        // Every case listed in the @OnClick annotation has a branch; the menu-panel branches share
        // one pattern.
        switch (view.getId()) {
            case R.id.read_back:
                finish();
                break;
            case R.id.read_more:
                ReadMenuPop more = ReadMenuPop.create(context, getPresenter().getHistoryBook());
                more.setOnReadAutobuyListener(new ReadMenuPop.ReadAutobuyListener() {
                    @Override
                    public void onAutobuyChanged(boolean autoBuy) {
                        getPresenter().setAutoBuy(autoBuy);
                    }
                });
                XPopup.Builder builder = new XPopup.Builder(context);
                builder.atView(readMore);
                builder.offsetY(DensityUtils.dpToPx(6.0f));
                builder.asCustom(more);
                more.show();
                break;
            case R.id.read_pre:
                // Index 0 is the first chapter, so there is nothing before it. loadChapter gets
                // the target index, the size of the loaded chapter list as the count, and -1 for
                // the page, the same page value used wherever the user picks a chapter.
                if (getPresenter().getHistoryBook().getLastReadIndex() == 0) return;
                readBookcontent.loadChapter(getPresenter().getHistoryBook().getLastReadIndex() - 1, getPresenter().getHistoryBook().getChapterBeanList().size(), -1);
                break;
            case R.id.read_next:
                // The progress listener disables readNext when the bar sits at its maximum.
                readBookcontent.loadChapter(getPresenter().getHistoryBook().getLastReadIndex() + 1, getPresenter().getHistoryBook().getChapterBeanList().size(), -1);
                break;
            case R.id.read_catalog:
                // Starts both hide animations, then posts the panel for menuTopHideAnim's duration
                // so that it opens once the menu has slid away.
                readMenuTop.startAnimation(menuTopHideAnim);
                readMenuBottom.startAnimation(menuBottomHideAnim);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readChapterlist.setCurrentChapter(getPresenter().getHistoryBook().getLastReadIndex());
                        // The index comes from the GreenDao record for bookId, not from the
                        // presenter's book, and is divided by 100 with 1 added: index 250 gives 3
                        // and index 99 gives 1.
                        getPresenter().loadChapters(GreenDaoManager.getInstance().getHistoryBookBean(bookId).getLastReadIndex() / 100 + 1);
                    }
                }, menuTopHideAnim.getDuration());
                break;
            case R.id.read_light:
                readMenuTop.startAnimation(menuTopHideAnim);
                readMenuBottom.startAnimation(menuBottomHideAnim);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lightPop.showAtLocation(readContent, Gravity.BOTTOM, 0, 0);
                    }
                }, menuTopHideAnim.getDuration());
                break;
            case R.id.read_font:
                readMenuTop.startAnimation(menuTopHideAnim);
                readMenuBottom.startAnimation(menuBottomHideAnim);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fontPop.showAtLocation(readContent, Gravity.BOTTOM, 0, 0);
                    }
                }, menuTopHideAnim.getDuration());
                break;
            case R.id.read_setting:
                readMenuTop.startAnimation(menuTopHideAnim);
                readMenuBottom.startAnimation(menuBottomHideAnim);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        settingPop.showAtLocation(readContent, Gravity.BOTTOM, 0, 0);
                    }
                }, menuTopHideAnim.getDuration());
                break;
        }
    }

    private void initReadListener() {

        // Sets the callbacks through which the content view reports page changes, requests renders
        // and asks for the menu, login or chapter titles.
        readBookcontent.setLoadDataListener(new ContentSwitchView.LoadDataListener() {
            @Override
            public void onPageChanged(int chapterIndex, int pageIndex) {
                // The position is saved first, and the bar is then set to chapterIndex + 1 because
                // its values are one-based: chapter index 4 shows as 5. The bar is written only
                // when the value differs.
                getPresenter().saveReadPosition(chapterIndex, pageIndex);
                float p = readReadProgress.getDurProgress();
                if (p != chapterIndex + 1) {
                    readReadProgress.setDurProgress(chapterIndex + 1);
                }
            }

            @Override
            public void onRenderChapter(BookContentView contentView, long qTag, int chapterIndex, int position) {
                // The book's auto-buy flag is passed to renderChapter as 1 or 0.
                getPresenter().renderChapter(contentView, qTag, chapterIndex, position, getPresenter().getHistoryBook().getIsAutoBuy() ? 1 : 0);
            }

            @Override
            public void onLinesPerPageChanged(int lines) {
                getPresenter().setLinesPerPage(lines);
                getPresenter().showProgress();
            }

            @Override
            public String getChapterTitle(int chapterIndex) {
                return getPresenter().getChapterTitle(chapterIndex);
            }

            @Override
            public void onLoginRequired() {
                // Shows the login-needed message and then opens LoginActivity through the router.
                showErrorToast(getResources().getString(R.string.need_login));

                ActivityRouter router = ActivityRouter.with(context);
                router.to(LoginActivity.class);
                router.start();
            }

            @Override
            public void showMenu() {
                // The menu is made visible before its animations start so the slide-in can be
                // seen; the tap-to-close on the background is set only when the top show animation
                // ends.
                readMenu.setVisibility(View.VISIBLE);
                readMenuTop.startAnimation(menuTopShowAnim);
                readMenuBottom.startAnimation(menuBottomShowAnim);
            }

            @Override
            public void onAutoBuyRender(BookContentView contentView, long qTag, int chapterIndex, int position) {
                // Marks auto-buy before rendering and always passes 1, whatever the book's stored
                // flag is.
                autoBuy = true;
                getPresenter().renderChapter(contentView, qTag, chapterIndex, position, 1);
            }

            @Override
            public void onAutoBuyChanged(boolean autoBuy) {
                getPresenter().setAutoBuy(autoBuy);
            }

        });
    }

    public void setAutoBuy(boolean autoBuy) {
        this.autoBuy = autoBuy;
    }

    public void setTitleText(String title) {
        readTitle.setText(title);
    }

    @Override
    protected void initData() {
        // Loads the four menu animations and sets the progress bar listener. The hide listener is
        // set only on the top animation, so menuTopHideAnim alone decides when readMenu becomes
        // INVISIBLE.
        menuTopShowAnim = AnimationUtils.loadAnimation(this, R.anim.menu_top_show);
        menuTopShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The background tap-to-close is set when the show animation ends and removed when
                // the hide animation starts, so a tap during either animation does nothing.
                readMenuBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readMenuTop.startAnimation(menuTopHideAnim);
                        readMenuBottom.startAnimation(menuBottomHideAnim);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        menuBottomShowAnim = AnimationUtils.loadAnimation(this, R.anim.menu_bottom_show);
        menuTopHideAnim = AnimationUtils.loadAnimation(this, R.anim.menu_top_hide);
        menuTopHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                readMenuBg.setOnClickListener(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the menu's space in the layout, and onBackPressed and the show
                // path compare against VISIBLE.
                readMenu.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        menuBottomHideAnim = AnimationUtils.loadAnimation(this, R.anim.menu_bottom_hide);
        readReadProgress.setProgressListener(new com.monke.mprogressbar.OnProgressListener() {
            @Override
            public void moveStartProgress(float curProgress) {

            }

            @Override
            public void durProgressChange(float curProgress) {
                // Enables the previous and next buttons from the bar's position. With a maximum of
                // 1 both are off; at 1 only next is on; at the maximum only previous is on. For
                // example, maximum 10 and position 10 gives previous on and next off.
                if (readReadProgress.getMaxProgress() == 1) {
                    readPre.setEnabled(false);
                    readNext.setEnabled(false);
                } else if (curProgress == 1) {
                    readPre.setEnabled(false);
                    readNext.setEnabled(true);
                } else if (curProgress == readReadProgress.getMaxProgress()) {
                    readPre.setEnabled(true);
                    readNext.setEnabled(false);
                } else {
                    readPre.setEnabled(true);
                    readNext.setEnabled(true);
                }
            }

            @Override
            public void moveStopProgress(float curProgress) {
                // Rounds the dragged value up to a whole one-based chapter and keeps it at least
                // 1: 3.2 gives chapter 4, index 3, and 0 gives chapter 1. The chapter loads only
                // if it differs from the last read index, and the bar then snaps to the whole
                // number.
                int chapter = (int) Math.ceil(curProgress);
                if (chapter < 1) {
                    chapter = 1;
                }
                if (chapter - 1 != getPresenter().getHistoryBook().getLastReadIndex()) {
                    readBookcontent.loadChapter(chapter - 1, getPresenter().getHistoryBook().getChapterBeanList().size(), -1);
                }
                float p = readReadProgress.getDurProgress();
                if (p != chapter) {
                    readReadProgress.setDurProgress(chapter);
                }
            }

            @Override
            public void setDurProgress(float curProgress) {

            }
        });
    }

    @Override
    protected void initViews() {
        // Sets a white status bar with dark icons and text, and does not fit the content to the
        // system windows.
        ImmersionBar immersionBar = ImmersionBar.with(context);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();

        // A missing extra gives 0. The content listener is set before loadBook is called.
        bookId = getIntent().getLongExtra("bookId", 0);
        initReadListener();
        getPresenter().loadBook(bookId);
    }

    public int getContentWidth() {
        return readBookcontent.getContentWidth();
    }

    public Paint getTextPaint() {
        return readBookcontent.getTextPaint();
    }

    /**
     * Must run before the light, font or setting buttons are tapped, because their delayed
     * runnables call showAtLocation on these fields.
     */
    public void initPopups() {
        lightPop = new BrightnessPop(this);
        // Applies the stored brightness when the popup is built.
        lightPop.restoreBrightness();

        fontPop = new ReadStylePop(this, new ReadStylePop.ReadStyleListener() {
            @Override
            public void onThemeSelected(int theme) {
                // Changes of theme and font size are passed on to the content view, which redraws
                // itself.
                readBookcontent.updateTheme();
            }

            @Override
            public void onFontSizeChanged(int newSize) {
                readBookcontent.updateFontSize();
            }
        });

        settingPop = new ReadSwitchPop(this);
    }

    public boolean isAutoBuy() {
        return autoBuy;
    }

    public void refreshContent() {
        readBookcontent.refresh();
    }

    public void setMaxProgress(int maxProgress) {
        readReadProgress.setMaxProgress(maxProgress);
    }

    public void loadChapter(int chapterIndex, int chapterCount, int pageIndex) {
        readBookcontent.loadChapter(chapterIndex, chapterCount, pageIndex);
    }

    public void showChapterList(int bookIndex, List<ChapterBean> chapterBeanList) {
        // Starts the list at the book's last read index. Both chapter-request callbacks go to
        // loadChapters with the index they receive, and a selected chapter opens at page -1, as
        // the next and previous buttons do.
        readChapterlist.init(bookIndex, getPresenter().getHistoryBook().getBookTitle(), getPresenter().getHistoryBook().getLastReadIndex(), chapterBeanList, new ChapterListView.ChapterListener() {
            @Override
            public void onRequestChapters(int requestChapterIndex) {
                getPresenter().loadChapters(requestChapterIndex);
            }

            @Override
            public void onRequestMoreChapters(int requestChapterIndex) {
                getPresenter().loadChapters(requestChapterIndex);
            }

            @Override
            public void onChapterSelected(int selectedChapterIndex) {
                readBookcontent.loadChapter(selectedChapterIndex, getPresenter().getHistoryBook().getChapterBeanList().size(), -1);
            }
        });
    }

    @Override
    public ReadPresenter createPresenter() {
        return new ReadPresenter();
    }
}
