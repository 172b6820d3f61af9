package com.velvimex.hw.ui.control.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.control.base.BaseFragment;
import com.velvimex.hw.ui.control.favorite.FavoritesActivity;
import com.velvimex.hw.ui.control.liveview.LiveViewActivity;
import com.velvimex.hw.ui.control.monitor.CameraListActivity;
import com.velvimex.hw.ui.control.monitor.GlobalSearchActivity;
import com.velvimex.hw.ui.control.playback.PlaybackActivity;
import com.velvimex.hw.ui.control.view.ViewListActivityNew;
import com.stareyes.hw.R;

/**
 * 视频 Fragment
 */
public class VideoFragment extends BaseFragment implements View.OnClickListener {
    /*标题栏布局*/
    private RelativeLayout titleBarLayout;
    /*VI视图布局*/
    private LinearLayout viewLayout;
    /*实时视图布局*/
    private RelativeLayout liveViewLayout;
    /*回放视图布局*/
    private RelativeLayout playbackLayout;

    /**
     * Holds the camera and favorites items, which are looked up inside this layout and not from
     * the root view.
     */
    private LinearLayout cameraAndCollectorLayout;
    private RelativeLayout cameraLayout;
    private RelativeLayout favoritesLayout;
    /*搜索按钮*/
    private ImageView searchImage;

    /**
     * An empty public constructor lets the framework recreate the fragment; newInstance uses it
     * too.
     */
    public VideoFragment() {
    }

    /**
     * 创建Fragment对象
     *
     * @return Fragment
     */
    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    /**
     * Intentionally empty: this fragment has nothing to release on exit.
     */
    @Override
    public void doExit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment;
    }

    @Override
    protected void initViews() {
        titleBarLayout = (RelativeLayout) getRootView().findViewById(R.id.videoTitleBar);
        liveViewLayout = (RelativeLayout) getRootView().findViewById(R.id.liveViewLayout);
        playbackLayout = (RelativeLayout) getRootView().findViewById(R.id.playbackLayout);
        viewLayout = (LinearLayout) getRootView().findViewById(R.id.viewLayout);

        cameraAndCollectorLayout = (LinearLayout) getRootView().findViewById(R.id.cameraAndCollectorLayout);
        // The itemLayout1 and itemLayout2 ids are resolved inside cameraAndCollectorLayout, so
        // they must exist within that layout.
        cameraLayout = (RelativeLayout) cameraAndCollectorLayout.findViewById(R.id.itemLayout1);
        favoritesLayout = (RelativeLayout) cameraAndCollectorLayout.findViewById(R.id.itemLayout2);

        searchImage = (ImageView) getRootView().findViewById(R.id.search_img);

        ((TextView) titleBarLayout.findViewById(R.id.titleBarTextView)).setText(R.string.kVideo);
        ((ImageView) viewLayout.findViewById(R.id.itemLeftIcon)).setImageResource(R.mipmap.video_list_view);
        ((TextView) viewLayout.findViewById(R.id.itemTextViewLeft)).setText(R.string.kCameraViews);
        ((ImageView) cameraLayout.findViewById(R.id.itemLeftIcon1)).setImageResource(R.mipmap.video_list_monitory);
        ((TextView) cameraLayout.findViewById(R.id.itemTextViewLeft1)).setText(R.string.kCamera);
        ((ImageView) favoritesLayout.findViewById(R.id.itemLeftIcon2)).setImageResource(R.mipmap.video_list_favorite);
        ((TextView) favoritesLayout.findViewById(R.id.itemTextViewLeft2)).setText(R.string.kFavorites);

    }

    @Override
    protected void initData() {
        // Result of both blocks: the view list is hidden only when the value is 1, and the search
        // icon is visible only when it is 0. The second block always overrides what the first set
        // on searchImage.
        if (CustomApplication.getInstance().getServerType() == 1) {
            viewLayout.setVisibility(View.GONE);
            searchImage.setVisibility(View.GONE);
        } else {
            viewLayout.setVisibility(View.VISIBLE);
            searchImage.setVisibility(View.VISIBLE);
        }

        if (CustomApplication.getInstance().getServerType() == 0) {
            searchImage.setVisibility(View.VISIBLE);
        } else {
            searchImage.setVisibility(View.GONE);
        }

        // These Integer tags 1 to 6 are the keys onClick switches on; each must stay unique and
        // match a case.
        viewLayout.setTag(Integer.valueOf(1));
        cameraLayout.setTag(Integer.valueOf(2));
        favoritesLayout.setTag(Integer.valueOf(3));
        liveViewLayout.setTag(Integer.valueOf(4));
        playbackLayout.setTag(Integer.valueOf(5));
        searchImage.setTag(Integer.valueOf(6));

    }

    @Override
    protected void initListeners() {

        // Every view registered here receives its tag in initData, which must run before any
        // click.
        liveViewLayout.setOnClickListener(this);
        playbackLayout.setOnClickListener(this);
        viewLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        favoritesLayout.setOnClickListener(this);
        searchImage.setOnClickListener(this);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // A registered view without an Integer tag would fail the unboxing here. A tag with no
        // matching case is ignored.
        switch ((Integer) v.getTag()) {
            case 1://VI视图
                // Every target is started with null extras.
                SystemUtil.startActivityWithExtras(getActivity(), ViewListActivityNew.class, null);
                break;
            case 2://监控点
                SystemUtil.startActivityWithExtras(getActivity(), CameraListActivity.class, null);
                break;
            case 3://收集器
                SystemUtil.startActivityWithExtras(getActivity(), FavoritesActivity.class, null);
                break;
            case 4://实时视图
                SystemUtil.startActivityWithExtras(getActivity(), LiveViewActivity.class, null);
                break;
            case 5://回放视图
                SystemUtil.startActivityWithExtras(getActivity(), PlaybackActivity.class, null);
                break;
            case 6://搜索
                SystemUtil.startActivityWithExtras(getActivity(), GlobalSearchActivity.class, null);
                break;

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
