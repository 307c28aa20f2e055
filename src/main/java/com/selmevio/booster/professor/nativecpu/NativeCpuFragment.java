/*
 * Shows a feed of content and ad items, fetched page by page through a NativeCPUManager, in a
 * RecyclerView wrapped in the fragment's own pull-to-refresh layout. onCreate builds the adapter
 * and the manager and requests page 1. Pull-to-refresh and load-more on this layout, and load-more
 * on a parent layout found through onAttach, all call loadAd with the current index and the
 * "value" argument. The CPUAdListener callbacks advance index, hand the items to CpuAdapter and
 * close the indicators. CpuAdapter picks a holder from each item's type and image counts, and the
 * holders bind text, images, video and ad controls.
 */
package com.selmevio.booster.professor.nativecpu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuVideoView;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.selmevio.booster.professor.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The fragment is its own ad listener, so the manager built in onCreate reports loads, errors and
 * dislikes straight back here.
 */
public class NativeCpuFragment extends Fragment implements NativeCPUManager.CPUAdListener {

  /**
   * Built once in onCreate and kept for the fragment's lifetime, across view recreation.
   */
  private NativeCPUManager adManager;
  private CpuAdapter adapter;
  private SmartRefreshLayout refreshLayout;
  /**
   * Comes from the container in onCreateView and is cleared in onDestroyView. Its load-more
   * listener is set in onResume and removed in onPause, so only a resumed page answers the shared
   * layout's load-more.
   */
  private SmartRefreshLayout parentRefreshLayout;
  /**
   * Set in onAttach, preferring the parent fragment over the activity, and cleared in onDetach.
   */
  private RefreshLayoutProvider container;

  /**
   * Page number for the next request. onCreate sets it to 1 and onAdLoaded raises it only on a
   * non-empty result. Refresh and load-more both send the current value, so after two pages have
   * loaded (1 then 2) index is 3, and a refresh requests page 3.
   */
  private int index;
  /**
   * Read only in onResume. The default false leaves the parent layout's load-more enabled.
   */
  private boolean refreshDisabled;

  private RecyclerView recyclerView;

  /**
   * Builds the request parameters around a per-install user id. The id is read from default
   * preferences; when it is missing or empty, the 32 hex characters of a random UUID with dashes
   * removed are cut to the first 16 and stored with apply, so later launches reuse the same id.
   */
  private CPUAdRequest getPageName() {
    SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(getContext());
    String outerId = sharedPreferences.getString("baidu:outer_id", null);
    if (TextUtils.isEmpty(outerId)) {
      outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
      sharedPreferences.edit().putString("baidu:outer_id", outerId).apply();
    }
    return new CPUAdRequest.Builder().setCustomUserId(outerId).setDownloadAppConfirmPolicy(1)
        .build();
  }

  /**
   * Requires arguments set by newInstance. The value is the second loadAd argument on every
   * request and tags every log line.
   */
  private int getValue() {
    return getArguments().getInt("value");
  }

  public static NativeCpuFragment newInstance(int value) {
    Bundle args = new Bundle();
    args.putInt("value", value);
    NativeCpuFragment fragment = new NativeCpuFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Requests the page at index. The answer arrives in onAdLoaded or onAdError, which close the
   * indicator.
   */
  private void loadMore(@NonNull RefreshLayout refreshLayout) {
    adManager.loadAd(index, getValue(), true);
    Log.d("NativeCpuFragment", "onLoadMore " + getValue() + ": index = " + index);
  }

  /**
   * Sends the same request as loadMore. onAdLoaded tells the two apart through isRefreshing, which
   * makes the adapter replace its list instead of appending.
   */
  private void refresh(@NonNull RefreshLayout refreshLayout) {
    adManager.loadAd(index, getValue(), true);
  }

  /**
   * Closes both indicators of this layout and the parent's load-more with failure. index is left
   * unchanged, so the next attempt requests the same page.
   */
  @Override public void onAdError(String message, int code) {
    Log.d("NativeCpuFragment", "onAdError " + getValue() + ": code = " + code + ", msg = " + message);
    Toast.makeText(getContext(), "onAdError: " + message, Toast.LENGTH_LONG).show();
    refreshLayout.finishLoadMore(false);
    refreshLayout.finishRefresh(false);
    if (parentRefreshLayout != null) {
      parentRefreshLayout.finishLoadMore(false);
    }
  }

  @Override public void onAdLoaded(List<IBasicCPUData> list) {
    Log.d("NativeCpuFragment",
        "onAdLoaded " + getValue() + ": index = " + index + ", size = " + (list == null ? "null"
            : list.size()) + ", hasRefresher = " + (parentRefreshLayout != null));
    // A null or empty result leaves index and the list untouched and finishes both refresh layouts.
    if (list == null || list.isEmpty()) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
      if (parentRefreshLayout != null) {
        parentRefreshLayout.finishLoadMore();
      }
      return;
    }
    // Advanced only after a non-empty page, so failed or empty pages are requested again.
    index += 1;
    // True only when this layout's refresh header started the load, which replaces the list.
    // Load-more from either layout appends.
    adapter.addItems(list, refreshLayout.isRefreshing());
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    if (parentRefreshLayout != null) {
      parentRefreshLayout.finishLoadMore();
    }
  }

  @Override public void onAdStatusChanged(String status) {
    Log.d("NativeCpuFragment", "onAdStatusChanged " + getValue() + ": " + status);
  }

  /**
   * Looks for a RefreshLayoutProvider on the parent fragment first and then on the host. If
   * neither implements it, container stays null and only this fragment's layout drives loading.
   */
  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    Log.d("NativeCpuFragment", "onAttach " + getValue() + ": ");
    Fragment inFrag = getParentFragment();
    if (inFrag instanceof RefreshLayoutProvider) {
      container = (RefreshLayoutProvider) inFrag;
    } else if (context instanceof RefreshLayoutProvider) {
      container = (RefreshLayoutProvider) context;
    }
  }

  /**
   * The null checks build the adapter and manager once per instance. The first request sets index
   * to 1 inline and loads page 1.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d("NativeCpuFragment", "onCreate " + getValue() + ": ");
    if (adapter == null) {
      adapter = new CpuAdapter(LayoutInflater.from(getContext()));
    }
    if (adManager == null) {
      String adPlaceId = "YOUR_BAIDU_APP_ID";
      adManager = new NativeCPUManager(getActivity(), adPlaceId, this);
      adManager.setPopDialogIfDownloadAd(true);
      adManager.setRequestParameter(getPageName());
      adManager.loadAd(index = 1, getValue(), true);
    }
  }

  /**
   * Builds the refresh layout and list only on the first call and returns the same layout
   * afterwards, so loaded items survive view destruction. The parent layout is fetched again on
   * each call because onDestroyView clears it.
   */
  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Log.d("NativeCpuFragment", "onCreateView " + getValue());
    if (this.container != null) {
      parentRefreshLayout = this.container.getRefreshLayout();
    }
    if (refreshLayout == null) {
      refreshLayout = new SmartRefreshLayout(getContext());
      refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
      refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
      recyclerView = new RecyclerView(getContext());
      recyclerView.setLayoutParams(new ViewPager.LayoutParams());
      recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
      recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      recyclerView.setAdapter(adapter);

      // The RecyclerView becomes the refresh layout's content child, which the header and footer
      // wrap.
      refreshLayout.addView(recyclerView);
    }
    return refreshLayout;
  }

  @Override public void onDestroy() {
    Log.d("NativeCpuFragment", "onDestroy " + getValue() + ": ");
    super.onDestroy();
  }

  /**
   * Drops this layout's listeners and the parent reference. onViewCreated and onCreateView set
   * them again when a new view is made.
   */
  @Override public void onDestroyView() {
    refreshLayout.setOnLoadMoreListener(null);
    refreshLayout.setOnRefreshListener(null);
    parentRefreshLayout = null;
    Log.d("NativeCpuFragment", "onDestroyView " + getValue() + ": ");
    super.onDestroyView();
  }

  @Override public void onDetach() {
    Log.d("NativeCpuFragment", "onDetach " + getValue() + ": ");
    container = null;
    super.onDetach();
  }

  /**
   * Removes the item at the given position. removeItem ignores positions that are out of range.
   */
  @Override public void onDisLikeAdClick(int i, String s) {
    Log.d("NativeCpuFragment", "onDisLikeAdClick " + getValue() + ": i = " + i + ", s = " + s);
    adapter.removeItem(i);
  }

  /**
   * Detaches from the shared parent layout so a paused page stops loading from it; onResume
   * attaches it again.
   */
  @Override public void onPause() {
    if (parentRefreshLayout != null) {
      parentRefreshLayout.setOnLoadMoreListener(null);
    }
    Log.d("NativeCpuFragment", "onPause " + getValue() + ": ");
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    if (parentRefreshLayout != null) {
      parentRefreshLayout.setEnableLoadMore(!refreshDisabled);
      parentRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
    }
    Log.d("NativeCpuFragment", "onResume " + getValue() + ": ");
  }

  @Override public void onVideoDownloadFailed() {
    Log.d("NativeCpuFragment", "onVideoDownloadFailed " + getValue() + ": ");
  }

  @Override public void onVideoDownloadSuccess() {
    Log.d("NativeCpuFragment", "onVideoDownloadSuccess " + getValue() + ": ");
  }

  /**
   * Listeners go on here and come off in onDestroyView, so the reused layout never holds two sets.
   */
  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Log.d("NativeCpuFragment", "onViewCreated " + getValue() + ": ");
    refreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
    refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setEnableLoadMore(true);
  }

  /**
   * Used for view type 0, which getItemViewType gives only when at least one image list has three
   * or more entries, so the fallback list below is long enough whenever the preferred one is not.
   */
  class ThreeImageViewHolder extends CpuItemViewHolder {

    private final ImageView imageView1;
    private final ImageView imageView2;
    private final ImageView imageView3;

    public ThreeImageViewHolder(View itemView) {
      super(itemView);
      imageView1 = itemView.findViewById(R.id.image1);
      imageView2 = itemView.findViewById(R.id.image2);
      imageView3 = itemView.findViewById(R.id.image3);
    }

    @Override public void bindItem(IBasicCPUData data, int position) {
      super.bindItem(data, position);
      // Ads prefer imageUrls and other types prefer smallImageUrls, falling back to the other list
      // when the preferred one has fewer than three; super.bindItem has just stored both lists.
      if (data.getType().equals("ad")) {
        // For example, an ad with 1 imageUrl and 3 smallImageUrls was given type 0 because of the
        // small list, so this picks smallImageUrls and loads its entries 0 to 2.
        List<String> urls = imageUrls != null && imageUrls.size() >= 3 ? imageUrls : smallImageUrls;
        com.bumptech.glide.Glide.with(context).load(urls.get(0)).into(imageView1);
        com.bumptech.glide.Glide.with(context).load(urls.get(1)).into(imageView2);
        com.bumptech.glide.Glide.with(context).load(urls.get(2)).into(imageView3);
      } else {
        List<String> urls =
            smallImageUrls != null && smallImageUrls.size() >= 3 ? smallImageUrls : imageUrls;
        com.bumptech.glide.Glide.with(context).load(urls.get(0)).into(imageView1);
        com.bumptech.glide.Glide.with(context).load(urls.get(1)).into(imageView2);
        com.bumptech.glide.Glide.with(context).load(urls.get(2)).into(imageView3);
      }
    }
  }

  /**
   * Used for view type 2: one list has exactly one entry and neither has three or more. The type's
   * preferred list is used when it is non-empty, otherwise the other one. For example, an ad with
   * 2 imageUrls and 1 smallImageUrl loads imageUrls.get(0).
   */
  class SingleImageViewHolder extends CpuItemViewHolder {

    private final ImageView imageView;

    public SingleImageViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.image);
    }

    @Override public void bindItem(IBasicCPUData data, int position) {
      super.bindItem(data, position);
      if (data.getType().equals("ad")) {
        List<String> urls = imageUrls != null && !imageUrls.isEmpty() ? imageUrls : smallImageUrls;
        com.bumptech.glide.Glide.with(context).load(urls.get(0)).into(imageView);
      } else {
        List<String> urls =
            smallImageUrls != null && !smallImageUrls.isEmpty() ? smallImageUrls : imageUrls;
        com.bumptech.glide.Glide.with(context).load(urls.get(0)).into(imageView);
      }
    }
  }

  /**
   * Used for every "video" item whatever its images. The SDK video view takes the whole item, and
   * a tap on the title passes the title view to handleClick, while the base class sends taps on
   * the rest of the row with itemView.
   */
  class VideoViewHolder extends CpuItemViewHolder {

    private final CpuVideoView videoView;

    public VideoViewHolder(View itemView) {
      super(itemView);
      videoView = itemView.findViewById(R.id.video);
    }

    @Override public void bindItem(IBasicCPUData data, int position) {
      super.bindItem(data, position);
      videoView.setVideoConfig(data);
      titleView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          data.handleClick(v);
        }
      });
    }
  }

  class CpuAdapter extends RecyclerView.Adapter<CpuItemViewHolder> {

    /**
     * Holds loaded items in display order; addItems, removeItem and the holders' positions all
     * index into it.
     */
    private List<IBasicCPUData> items = new ArrayList<>();
    private LayoutInflater inflater;

    public CpuAdapter(LayoutInflater inflater) {
      this.inflater = inflater;
    }

    /**
     * insertLength is the size before any clearing and chooses the notification. Appending 3 to 5
     * items gives notifyItemRangeInserted(5, 3). Clearing 5 items gives notifyDataSetChanged.
     * Clearing an empty list is reported as an insert at 0.
     */
    public void addItems(List<IBasicCPUData> newItems, boolean clear) {
      int insertLength = items.size();
      if (clear) {
        items.clear();
      }
      items.addAll(newItems);
      if (insertLength == 0 || !clear) {
        notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
      } else {
        notifyDataSetChanged();
      }
    }

    /**
     * Holders of type -1 fail the instanceof check, so their items stay blank and report no
     * impression. Every other item reports an impression each time it is bound, after its views
     * are filled.
     */
    @Override public void onBindViewHolder(@NonNull CpuItemViewHolder holder, int position) {

      if (holder instanceof SingleImageViewHolder || holder instanceof ThreeImageViewHolder
          || holder instanceof VideoViewHolder) {
        final IBasicCPUData data = items.get(position);
        holder.bindItem(data, position);
        data.onImpression(holder.itemView);
      }
    }

    /**
     * The case numbers match getItemViewType's return values. The default wraps a blank View in an
     * anonymous subclass of the abstract holder; its view lookups find nothing, which is harmless
     * because onBindViewHolder never binds it.
     */
    @NonNull @Override public CpuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {
      switch (viewType) {
        case 0:
          View threeImageView =
              inflater.inflate(R.layout.feed_item_ad_3image, parent, false);
          return new ThreeImageViewHolder(threeImageView);
        case 1:
          View videoView = inflater.inflate(R.layout.feed_item_ad_single_video, parent, false);
          return new VideoViewHolder(videoView);
        case 2:
          View singleImageView = inflater.inflate(R.layout.feed_item_ad_single, parent, false);
          return new SingleImageViewHolder(singleImageView);
        default:
          return new CpuItemViewHolder(new View(parent.getContext())) {
          };
      }
    }

    /**
     * Bounds-checked so a position that is stale or out of range does nothing.
     */
    public void removeItem(int position) {
      if (position < 0 || position >= items.size()) return;
      items.remove(position);
      notifyItemRemoved(position);
    }

    @Override public int getItemCount() {
      return items.size();
    }

    /**
     * Checks in order: "video" type gives 1; three or more entries in either list give 0; exactly
     * one entry in either list gives 2; anything else gives -1. For example, smallImageUrls of 2
     * and imageUrls of 1 gives 2, and two lists of 2 give -1.
     */
    @Override public int getItemViewType(int position) {
      final IBasicCPUData data = items.get(position);
      final String type = data.getType();//news,ad,image,video
      final List<String> imageUrls = data.getImageUrls();
      final List<String> smallImageUrls = data.getSmallImageUrls();
      if (type.equals("video")) {
        return 1;
      } else if ((smallImageUrls != null && smallImageUrls.size() >= 3) || (imageUrls != null
          && imageUrls.size() >= 3)) {
        return 0;
      } else if ((smallImageUrls != null && smallImageUrls.size() == 1) || (imageUrls != null
          && imageUrls.size() == 1)) {
        return 2;
      }
      return -1;
    }
  }

  /**
   * Looks up the views shared by every row layout. Subclasses call super.bindItem first because it
   * stores imageUrls and smallImageUrls, which their image choice reads.
   */
  abstract class CpuItemViewHolder extends RecyclerView.ViewHolder {

    protected TextView titleView;
    protected TextView labelView;
    protected TextView authorView;
    protected ImageView adLogo;
    protected TextView timeView;
    protected Context context;
    protected List<String> imageUrls;
    protected List<String> smallImageUrls;

    protected TextView dislikeButton;
    protected TextView appDislikeButton;
    protected TextView versionView;
    protected TextView privacyView;
    protected TextView permissionView;
    protected TextView brandView;
    protected TextView publisherView;
    protected RelativeLayout appInfoLayout;
    protected LinearLayout footerLayout;

    public CpuItemViewHolder(View itemView) {
      super(itemView);
      context = itemView.getContext();
      titleView = itemView.findViewById(R.id.title);
      labelView = itemView.findViewById(R.id.label);
      authorView = itemView.findViewById(R.id.author);
      adLogo = itemView.findViewById(R.id.ad_icon);
      timeView = itemView.findViewById(R.id.time);
      dislikeButton = itemView.findViewById(R.id.close);
      appDislikeButton = itemView.findViewById(R.id.app_close);
      appInfoLayout = itemView.findViewById(R.id.app_info);
      brandView = itemView.findViewById(R.id.brand);
      versionView = itemView.findViewById(R.id.version);
      privacyView = itemView.findViewById(R.id.privacy);
      permissionView = itemView.findViewById(R.id.permission);
      publisherView = itemView.findViewById(R.id.publisher);
      TextView moreView = itemView.findViewById(R.id.ad_more);
      footerLayout = itemView.findViewById(R.id.layout_bottom);
    }

    /**
     * Always passes itemView to the SDK, not the view that was tapped.
     */
    private void handleItemClick(IBasicCPUData data, View v) {
      data.handleClick(itemView);
    }

    /**
     * Any failure to start the view intent is logged and not rethrown.
     */
    private void openUrl(String url) {
      try {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
      } catch (Throwable e) {
        Log.e("NativeCpuFragment", "Show url error: " + e.getMessage());
      }
    }

    /**
     * Resets state a recycled holder may carry (app info hidden, time view not clickable, footer
     * visible) before branching. "news" and "image" show author and relative time; "video" shows a
     * play count; any other type is treated as an ad with logo, dislike button and link handlers.
     * The label is hidden when empty.
     */
    public void bindItem(final IBasicCPUData data, final int position) {
      itemView.setOnClickListener(v -> handleItemClick(data, v));
      imageUrls = data.getImageUrls();
      smallImageUrls = data.getSmallImageUrls();
      titleView.setText(data.getTitle());
      if (appInfoLayout != null) {
        appInfoLayout.setVisibility(View.GONE);
      }
      String type = data.getType();
      // Needed because the ad branch makes the time view clickable, and a holder may be rebound
      // from an ad to content.
      timeView.setOnClickListener(null);
      timeView.setClickable(false);
      footerLayout.setVisibility(View.VISIBLE);
      if (type.equals("news")) {
        authorView.setText(data.getAuthor());
        timeView.setText(formatRelativeTime(data.getUpdateTime()));
        adLogo.setVisibility(View.GONE);
        dislikeButton.setVisibility(View.GONE);
      } else if (type.equals("image")) {
        authorView.setText(data.getAuthor());
        timeView.setText(formatRelativeTime(data.getUpdateTime()));
        adLogo.setVisibility(View.GONE);
        dislikeButton.setVisibility(View.GONE);
      } else if (type.equals("video")) {
        authorView.setText(data.getAuthor());
        timeView.setText(formatPlayCount(data.getPlayCounts()));
        adLogo.setVisibility(View.GONE);
        dislikeButton.setVisibility(View.GONE);
      } else {
        authorView.setText("精选推荐");
        timeView.setText("广告");
        adLogo.setVisibility(View.VISIBLE);
        dislikeButton.setVisibility(View.VISIBLE);
        timeView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            openUrl("https://union.baidu.com");
          }
        });
        adLogo.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            openUrl("https://union.baidu.com");
          }
        });
        dislikeButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The position is the one captured at bind time.
            data.handleDislikeClick(dislikeButton, position);
          }
        });
        // App-download ads show the app info block in place of the footer; other ads keep the
        // footer and hide app info.
        if (data.isNeedDownloadApp()) {
          brandView.setText(data.getBrandName());
          versionView.setText("版本:" + data.getAppVersion());
          permissionView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              openUrl(data.getAppPermissionUrl());
            }
          });
          privacyView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              openUrl(data.getAppPrivacyUrl());
            }
          });
          appDislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              data.handleDislikeClick(appDislikeButton, position);
            }
          });
          publisherView.setText(data.getAppPublisher());
          if (appInfoLayout != null) {
            appInfoLayout.setVisibility(View.VISIBLE);
          }
          footerLayout.setVisibility(View.GONE);
        } else {
          footerLayout.setVisibility(View.VISIBLE);
          if (appInfoLayout != null) {
            appInfoLayout.setVisibility(View.GONE);
          }
        }
      }
      labelView.setText(data.getLabel());
      labelView.setVisibility(TextUtils.isEmpty(data.getLabel()) ? View.GONE : View.VISIBLE);
      // Replaces the item's status listener on every bind; each callback only logs.
      data.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
        @Override public void onPermissionShow() {
          Log.d("NativeCpuFragment", "onPermissionShow: ");
        }

        @Override public void onPermissionClose() {
          Log.d("NativeCpuFragment", "onPermissionClose: ");
        }

        @Override public void onPrivacyClick() {
          Log.d("NativeCpuFragment", "onPrivacyClick: ");
        }

        @Override public void onPrivacyLpClose() {
          Log.d("NativeCpuFragment", "onPrivacyLpClose: ");
        }

        @Override public void onAdDownloadWindowShow() {
          Log.d("NativeCpuFragment", "onAdDownloadWindowShow: ");
        }

        @Override public void onNotifyPerformance(String ext) {

        }
      });
    }
  }

  /**
   * A negative count shows 0, and a count below 10000 shows unchanged. Larger counts show the
   * whole ten-thousands and, when there is a remainder, one digit of its thousands. So 12345 gives
   * 1.2 and 20000 gives 2, while 10500 gives 1.0 because 500 / 1000 is 0. A fixed prefix and unit
   * suffix are added.
   */
  public static String formatPlayCount(int count) {
    StringBuilder builder = new StringBuilder("播放: ");
    if (count < 0) {
      builder.append(0);
    } else if (count < 10000) {
      builder.append(count);
    } else {
      builder.append(count / 10000);
      int tail = count % 10000;
      if (tail > 0) {
        builder.append(".");
        builder.append(tail / 1000);
      }
      builder.append("万");
    }
    return builder.toString();
  }

  /**
   * Parses "yyyy-MM-dd HH:mm". Returns the input unchanged when it fails to parse, throws (null
   * input included), or lies in the future. Otherwise it buckets elapsed seconds into under a
   * minute, minutes, hours, days under 30, 30-day months under 365 days, then 365-day years. For
   * example, 90 minutes is 5400 s, giving 1 hour, and 40 days is 3456000 s, giving 1 month.
   */
  public static String formatRelativeTime(String time) {
    try {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
      Date date = format.parse(time);
      if (date == null) {
        return time;
      }
      long updateTime = date.getTime();
      long now = System.currentTimeMillis();
      if (now < updateTime) {
        return time;
      }
      long offset = (now - updateTime) / 1000;
      if (offset < 60) {
        return "刚刚";
      } else if (offset < 3600) {
        return offset / 60 + "分钟前";
      } else if (offset < 24 * 3600) {
        return (offset / 3600) + "小时前";
      } else if (offset < 24 * 3600 * 30) {
        return (offset / (24 * 3600)) + "天前";
      } else if (offset < 365 * 24 * 3600) {
        return (offset / (24 * 3600 * 30)) + "月前";
      } else {
        return (offset / (365 * 24 * 3600)) + "年前";
      }
    } catch (Throwable ignored) {
    }
    return time;
  }

  /**
   * Implemented by a parent fragment or the host activity to share its refresh layout. A null
   * return leaves parentRefreshLayout null, so only the fragment's own layout loads.
   */
  public interface RefreshLayoutProvider {
    @Nullable SmartRefreshLayout getRefreshLayout();
  }
}
