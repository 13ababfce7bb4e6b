/*
 * Runs the screen where the stored account applies to become a courier and follows the
 * application's review. On each resume it queries the server for the account's courier record and
 * fills the form from it. The numeric review status in that record decides which sections are
 * shown and whether the fields stay editable. The three ID photos are picked in a fixed order;
 * each pick is shown on its button and compressed in the background into a matching slot of
 * PhotoZipLists. Submitting validates the form, then posts the fields and the three compressed
 * files as one multipart request; success locks the form.
 */
package com.lornero.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.CreatePosterBeanResult;
import com.lornero.bean.poster.CheckIfPosterBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.PosterNetwork;
import com.lornero.net.manager.PosterManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.BitmapUtils;
import com.lornero.utils.EmojiUtils;
import com.lornero.utils.FileUtil;
import com.lornero.utils.FileUtils;
import com.lornero.utils.GlideImageLoader;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.YMDUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 申请成为配送员
 */
public class ApplyForCourierActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.etName) EditText et_Name;
	@Bind(R.id.etCard) EditText et_Card;
	@Bind(R.id.etGuarantor) EditText et_Guarantor;
	@Bind(R.id.etGuarantorPhone) EditText et_GuarantorPhone;
	@Bind(R.id.tvOnLineTraining) TextView goOnLineTrainingBt;//在线培训
	@Bind(R.id.btnRegisterCourier) Button mRegisterCourierBt;//申请成为配送员
	@Bind(R.id.imgBtnZheng) ImageButton imgBtnZheng;//正照
	@Bind(R.id.imgBtnFan) ImageButton imgBtnFan;//反照
	@Bind(R.id.imgBtnRen) ImageButton imgBtnRen;//手持照
	@Bind(R.id.check_state) TextView check_state;//审核状态
	@Bind(R.id.tv_account) TextView tv_account;//账号
	@Bind(R.id.tv_round_1) TextView tv_round_1;
	@Bind(R.id.tv_round_2) TextView tv_round_2;
	@Bind(R.id.tv_round_3) TextView tv_round_3;
	@Bind(R.id.layout_onlineTrainning) LinearLayout layout_onlineTrainning;
	@Bind(R.id.layout_mine_style) LinearLayout layout_mine_style;

	private FunctionConfig functionConfig;//第三方图片选择库
	private Intent intent;
	/**
	 * Stays 0 until a non-empty status arrives, and is passed to the training screen as is.
	 */
	private int reviewed;//服务端审核状态
	private ArrayList<PhotoInfo> PhotoLists = new ArrayList<>();//照片集合
	/**
	 * Slot 0 holds the front photo, 1 the back and 2 the handheld one, each written by putZipFile
	 * when its compression finishes. A slot can still be null when a later slot finishes first.
	 */
	private ArrayList<File> PhotoZipLists = new ArrayList<>();//压缩后的照片集合
	/**
	 * One flag per training round, copied from the server record and handed to the training
	 * screen; all four are reset to false when status 5 arrives.
	 */
	private boolean[] istrainProcess = {false, false, false, false};//培训状态
	/**
	 * Server file ids of stored ID photos; replaced by the list in each status response and used
	 * to fill the three image buttons.
	 */
	List<String> url_card = new ArrayList<>();//配送员身份证图片url
	private CheckIfPosterBeanResult checkIfPosterBeanResult = null;//配送员返回实体类
	/**
	 * Each flag is set once a pick of that photo succeeds. The back and handheld pickers require
	 * the earlier flags, and submit requires all three.
	 */
	private boolean isZhengClick = false;//身份证正面
	private boolean isFanClick = false;//身份证反面
	private boolean isRenClick = false;//手持照片
	/**
	 * Gates all three photo pickers; showView keeps it equal to whether the text fields are
	 * editable.
	 */
	private boolean isTotalClick = true;//整体

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_mine_appkyforcourier;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		// Keeping the launch intent also marks that the views are set up; onResume only queries
		// the status while this is non-null.
		intent = getIntent();
		// Shows the stored account, which the submit handler compares with the guarantor's phone.
		tv_account.setText(String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "")));
		imgBtnZheng.setOnClickListener(this);
		imgBtnFan.setOnClickListener(this);
		imgBtnRen.setOnClickListener(this);
		titleBar.setBlueTitle(getResources().getString(R.string.mine_applyfor_courirt));
		//上一层
		titleBar.showLeftNavBackNew();
		titleBar.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Training and submit go to contentListener, while the photo buttons go to this activity's
		// onClick.
		goOnLineTrainingBt.setOnClickListener(contentListener);
		mRegisterCourierBt.setOnClickListener(contentListener);
	}

	@Override
	protected void initPageData(Bundle savedInstanceState) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (intent != null) {
			// Runs on every resume, so coming back from the training or login screen reloads the
			// status and redraws the form.
			resquestCheckIfPoster(String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "")));
		}
	}

	/**
	 * Locks or unlocks the four text fields together and mirrors the same flag into isTotalClick,
	 * so a locked form also ignores photo taps.
	 */
	private void showView(boolean isShow) {
		et_Name.setFocusable(isShow);
		et_Name.setFocusableInTouchMode(isShow);
		et_Card.setFocusable(isShow);
		et_Card.setFocusableInTouchMode(isShow);
		et_Guarantor.setFocusable(isShow);
		et_Guarantor.setFocusableInTouchMode(isShow);
		et_GuarantorPhone.setFocusable(isShow);
		et_GuarantorPhone.setFocusableInTouchMode(isShow);
		isTotalClick = isShow;
	}

	//查询配送员申请状态
	private void resquestCheckIfPoster(String account) {
		// With no network only a toast appears, and the form keeps whatever it showed before.
		if (!NetWork.checkNetWork(ApplyForCourierActivity.this)) {
			showLongToast("你的网络好像不太给力，请稍后再试!");
		} else {
			showCircleProgressDialog();
			// A new Retrofit instance is built per request on the shared OrderNetwork client, with
			// Gson decoding the body into CheckIfPosterBeanResult.
			Retrofit retrofit = new Retrofit.Builder()
					.addConverterFactory(GsonConverterFactory.create())
					.client(OrderNetwork.client)
					.baseUrl(UrlAPI.BASE_URL)
					.build();
			PosterNetwork posterNetwork = retrofit.create(PosterNetwork.class);
			Call<CheckIfPosterBeanResult> call = posterNetwork.checkIfPoster(PosterManager.setCheckIfPosterBeanData(account));
			call.enqueue(new retrofit2.Callback<CheckIfPosterBeanResult>() {

				@Override
				public void onResponse(Call<CheckIfPosterBeanResult> call, Response<CheckIfPosterBeanResult> response) {
					dismissCircleProgressDialog();
					try {
						// A failed result whose message contains the not-logged-in text sends the
						// user to login and closes this screen. Any exception here, such as from a
						// null body or from setPosterInfo, lands in the catch below and shows the
						// busy toast.
						if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
							showShortToast(getResources().getString(R.string.request_login_out_message));
							goToActivity(LoginActivity.class);
							finish();
						} else {
							// Only a result status of exactly "success" updates the form; any
							// other status is ignored without a message.
							if (response.body().getResultStatus().equals("success")) {
								checkIfPosterBeanResult = response.body();
								setPosterInfo(checkIfPosterBeanResult);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						showShortToast("网络繁忙");
					}

				}

				@Override
				public void onFailure(Call<CheckIfPosterBeanResult> call, Throwable t) {
					t.printStackTrace();
					dismissCircleProgressDialog();
					showShortToast("网络繁忙");
				}
			});
		}
	}

	/**
	 * Copies the server's poster record into the form and training flags, then turns the review
	 * status into a layout. Statuses 1 to 3 lock the form and hide submit, with 2 and 3 moving the
	 * orange marker to the second and third round label. Status 4 only sets the status text.
	 * Status 5 unlocks the form, clears photo ids and training flags, and shows submit again. Any
	 * other number changes no layout.
	 */
	private void setPosterInfo(CheckIfPosterBeanResult checkIfPosterBeanResult) {
		et_Name.setText(checkIfPosterBeanResult.getPoster().getRealName());
		et_Card.setText(checkIfPosterBeanResult.getPoster().getIdCard());
		et_Guarantor.setText(checkIfPosterBeanResult.getPoster().getGuarantor());
		et_GuarantorPhone.setText(checkIfPosterBeanResult.getPoster().getGuarantorPhone());
		istrainProcess[0] = checkIfPosterBeanResult.getPoster().isTrainOneIsProcess();
		istrainProcess[1] = checkIfPosterBeanResult.getPoster().isTrainTwoIsProcess();
		istrainProcess[2] = checkIfPosterBeanResult.getPoster().isTrainThreeIsProcess();
		istrainProcess[3] = checkIfPosterBeanResult.getPoster().isTrainFourIsProcess();
		// The photo ids are taken before the switch so that status 5 can clear them, which skips
		// the image loading below.
		url_card = checkIfPosterBeanResult.getUrlList();
		if (checkIfPosterBeanResult.getPoster().getReviewed() != null && !checkIfPosterBeanResult.getPoster().getReviewed().equals("")) {
			// A non-numeric status throws here; the caller's catch turns that into the busy toast.
			reviewed = Integer.parseInt(checkIfPosterBeanResult.getPoster().getReviewed());
			switch (reviewed) {
			case 1:
				showView(false);
				layout_onlineTrainning.setVisibility(View.VISIBLE);
				layout_mine_style.setVisibility(View.GONE);
				mRegisterCourierBt.setVisibility(View.GONE);
				break;
			case 2:
				showView(false);
				tv_round_1.setBackgroundResource(R.drawable.bg_text_round);
				tv_round_2.setBackgroundResource(R.drawable.bg_text_round_orage);
				layout_onlineTrainning.setVisibility(View.VISIBLE);
				layout_mine_style.setVisibility(View.GONE);
				mRegisterCourierBt.setVisibility(View.GONE);
				break;
			case 3:
				showView(false);
				tv_round_1.setBackgroundResource(R.drawable.bg_text_round);
				tv_round_2.setBackgroundResource(R.drawable.bg_text_round);
				tv_round_3.setBackgroundResource(R.drawable.bg_text_round_orage);
				layout_onlineTrainning.setVisibility(View.VISIBLE);
				layout_mine_style.setVisibility(View.VISIBLE);
				mRegisterCourierBt.setVisibility(View.GONE);
				check_state.setTextColor(getResources().getColor(R.color.wky_bg_green_color));
				check_state.setText("待审核");
				break;
			case 4:
				check_state.setTextColor(getResources().getColor(R.color.wky_bg_green_color));
				check_state.setText("已通过");
				break;
			case 5:
				//已拒绝：清空图片和培训状态，允许重新提交
				showView(true);
				url_card.clear();
				for (int i = 0; i < 4; i++) {
					istrainProcess[i] = false;
				}
				tv_round_1.setBackgroundResource(R.drawable.bg_text_round_orage);
				tv_round_2.setBackgroundResource(R.drawable.bg_text_round);
				tv_round_3.setBackgroundResource(R.drawable.bg_text_round);
				check_state.setTextColor(getResources().getColor(R.color.wky_bg_red_color));
				check_state.setText("已拒绝");
				layout_onlineTrainning.setVisibility(View.GONE);
				layout_mine_style.setVisibility(View.VISIBLE);
				mRegisterCourierBt.setVisibility(View.VISIBLE);
				break;
			}

		} else {
			// With no status yet, only the first round label gets the orange marker and the rest
			// of the layout is left as it was.
			tv_round_1.setBackgroundResource(R.drawable.bg_text_round_orage);
		}
		// The order matches the url list: id 0 goes to the front button, 1 to the back and 2 to
		// the handheld. A fourth id would wrap back to the front through i % 3.
		ImageButton[] imgBtn = {imgBtnZheng, imgBtnFan, imgBtnRen};

		//请求获取服务器图片
		for (int i = 0; i < url_card.size(); i++) {
			final int index = i;
			String url = url_card.get(i);
			// This is the same name requestDownloadImg saves under, so a photo downloaded on one
			// visit is read from the cache directory on the next. For id abc the path is
			// SRC_CACHE_PATH + WKY_abc_card.jpg.
			String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + url + "_card.jpg";
			File localfile = new File(filePic);
			//本地已缓存则直接显示
			if (localfile.exists()) {
				Bitmap bitmap = BitmapUtils.getLocationBitmap(filePic);
				if (bitmap != null) {
					imgBtn[i % 3].setImageBitmap(bitmap);
				}
			} else {
				// Without a cached copy, Glide shows the image straight from the server while
				// requestDownloadImg stores a copy for later visits.
				Glide.with(ApplyForCourierActivity.this)
						.load(UrlAPI.BASE_URL + "base/download/show?fileId=" + url)//照片
						.asBitmap()
						.dontTransform()
						.dontAnimate()
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.centerCrop()
						.placeholder(R.drawable.default_load)
						.into(imgBtn[i % 3]);
				requestDownloadImg(url, imgBtn[i % 3], index);
			}
		}
	}

	/**
	 * Posts the application as a multipart form with exactly three compressed photos;
	 * if any of the three is not yet in PhotoZipLists, it shows a toast and returns.
	 */
	private void okHttpRequestproblemContent(String etName, String etCard, String etGuarantor, String etGuarantorPhone, List<PhotoInfo> PhotoLists) {
		// putZipFile pads with nulls, so a later photo compressed first leaves gaps. For example,
		// compressing only the handheld photo gives [null, null, file], which fails the contains
		// check here.
		if (PhotoZipLists.size() < 3 || PhotoZipLists.contains(null)) {
			showLongToast("照片尚未处理完成，请稍后再试或重新选择");
			return;
		}
		showCircleProgressDialog();
		PostFormBuilder builder = OkHttpUtils.post();
		//添加图片list
		for (int i = 0; i < 3; i++) {
			// All three files share the part name poster.cardImage and are added in slot order:
			// front, back, handheld.
			builder.addFile("poster.cardImage", PhotoZipLists.get(i).getName(), PhotoZipLists.get(i));
		}
		builder.url(UrlAPI.BASE_URL + "poster/create.json")
				.addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
				.addParams("poster.realName", etName)
				.addParams("poster.account", String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "")))
				.addParams("poster.idCard", etCard)
				.addParams("poster.guarantor", etGuarantor)
				.addParams("poster.guarantorPhone", etGuarantorPhone)
				.build()
				.execute(new Createback() {
					@Override
					public void onError(okhttp3.Call call, Exception e, int id) {
						dismissCircleProgressDialog();
						showShortToast("网络繁忙");
					}

					@Override
					public void onResponse(CreatePosterBeanResult response, int id) {
						dismissCircleProgressDialog();
						// Uses the same logged-out handling as the status query. The success
						// branch below produces the same layout as status 2 in setPosterInfo.
						if (!response.isSuccess() && response.getMessage().contains("账户未登陆")) {
							showShortToast(getResources().getString(R.string.request_login_out_message));
							goToActivity(LoginActivity.class);
							finish();
						} else {
							if (response.getResultStatus().equals("success")) {
								//请求成功后设置
								tv_round_1.setBackgroundResource(R.drawable.bg_text_round);
								tv_round_2.setBackgroundResource(R.drawable.bg_text_round_orage);
								//申请提交后，信息不可再编辑
								showView(false);
								mRegisterCourierBt.setVisibility(View.GONE);
								layout_onlineTrainning.setVisibility(View.VISIBLE);
								layout_mine_style.setVisibility(View.GONE);
							} else {
								// A non-success result shows the server's message and leaves the
								// form editable for another try.
								showShortToast(response.getMessage());
							}
						}
					}
				});
	}

	//监听事件
	private View.OnClickListener contentListener = new View.OnClickListener() {
		// Handles the training link and the submit button; the photo buttons are handled by the
		// activity's own onClick.
		public void onClick(View v) {
			switch (v.getId()) {

			//在线培训
			case R.id.tvOnLineTraining:
				Bundle bundle = new Bundle();
				// Passes the training flags and review status from the last status response, so
				// the training screen can show progress.
				bundle.putBooleanArray("istrainProcess", istrainProcess);
				bundle.putInt("reviewed", reviewed);
				goToActivity(OnLineTrainingActivity.class, bundle);
				break;

			//申请成为配送员
			case R.id.btnRegisterCourier:
				// Checks run in this order and stop at the first failure with a toast: emoji in
				// the name, the ID number check, emoji in the guarantor, phone format, phone equal
				// to the own account, then the three photo flags.
				String name = et_Name.getText().toString().trim();
				//判断名字格式
				if (EmojiUtils.containsEmoji(name)) {
					showLongToast("真实姓名中不能包含表情符号");
					break;
				}
				String card = et_Card.getText().toString().trim();
				//判断身份证格式
				if (!YMDUtil.validateCard(card)) {
					showLongToast("请输入有效身份证号");
					break;
				}
				String guarantor = et_Guarantor.getText().toString().trim();
				//判断担保人名称
				if (EmojiUtils.containsEmoji(guarantor)) {
					showLongToast("担保人信息不能包含表情符号");
					break;
				}
				String guarantorPhone = et_GuarantorPhone.getText().toString().trim();
				//判断担保人手机格式
				if (!(Pattern.matches("^1[3-8][0-9]{9}$", guarantorPhone) || Pattern.matches("0\\d{2,3}-\\d{7,8}", guarantorPhone))) {
					showShortToast("请输入担保人的有效电话号");
					break;
				}
				//判断是否是担保人自己
				if (guarantorPhone.equals(tv_account.getText().toString().trim())) {
					showShortToast("担保人手机号不能是本身的手机号");
					break;
				}
				// These flags only show that each photo was picked; okHttpRequestproblemContent
				// checks again that all three compressions finished.
				if (!isZhengClick || !isFanClick || !isRenClick) {
					showLongToast("请将身份证信息补全");
					break;
				}
				//提交配送员申请
				okHttpRequestproblemContent(name, card, guarantor, guarantorPhone, PhotoLists);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Enforces the pick order front, back, handheld; no picker opens while the form is locked.
		switch (v.getId()) {
		case R.id.imgBtnZheng:
			if (isTotalClick) {
				loadGalleryFianl_0();
			}
			break;
		case R.id.imgBtnFan:
			if (isTotalClick) {
				if (!isZhengClick) {
					showShortToast("请先设置身份证正面照");
				} else {
					loadGalleryFianl_1();
				}
			}
			break;
		case R.id.imgBtnRen:
			if (isTotalClick) {
				if (!isZhengClick) {
					showShortToast("请先设置身份证正面照");
				} else if (!isFanClick) {
					showShortToast("请先设置身份证反面照");
				} else {
					loadGalleryFianl_2();
				}
			}
			break;

		default:
			break;
		}
	}

	//身份证正面照选择回调
	public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback1 = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			// Only the first returned item is used. If that file is missing on disk, a failure
			// toast appears and the flags stay unchanged.
			if (!FileUtil.isFileExist(resultList.get(0).getPhotoPath())) {
				showShortToast("添加图片失败！");
			} else {
				// PhotoLists is only handed to the gallery as its preselection; the upload reads
				// PhotoZipLists.
				PhotoLists.add(0, resultList.get(0));//添加图片
				isZhengClick = true;
				if (resultList.size() > 0 && resultList != null) {
					try {
						// The original file is shown at once, while Luban compresses a copy in the
						// background and hands it to putZipFile for slot 0. A failed compression
						// leaves that slot empty, and submit then stops at its check.
						Glide.with(ApplyForCourierActivity.this)
								.load(resultList.get(0).getPhotoPath())
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.dontAnimate()
								.centerCrop()
								.into(imgBtnZheng);
						Luban.get(ApplyForCourierActivity.this)
								.load(new File(resultList.get(0).getPhotoPath()))
								.putGear(Luban.THIRD_GEAR)
								.setCompressListener(new OnCompressListener() { //设置回调
									@Override
									public void onStart() {
									}

									@Override
									public void onSuccess(File file) {
										putZipFile(0, file);
										logger.e("===========第yi张图片成功压缩");
									}

									@Override
									public void onError(Throwable e) {
									}
								}).launch();
						Thread.sleep(1000l);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {

		}
	};

	//第一张：身份证正面照
	private void loadGalleryFianl_0() {
		// GalleryFinal is initialised again with a fresh config before each open. All three
		// pickers share request code 9876, so the callback object passed to openGallerySingle is
		// what decides the photo slot.
		ThemeConfig theme = new ThemeConfig.Builder()
				.setTitleBarBgColor(ThemeConfig.DARK.getTitleBarBgColor())
				.build();
		functionConfig = new FunctionConfig.Builder()
				.setEnableCamera(true)
				.setEnableEdit(false)
				.setEnableCrop(false)
				.setEnableRotate(false)
				.setCropSquare(false)
				.setEnablePreview(false)//预览功能
				.setSelected((Collection) PhotoLists)
				.build();

		//图片加载库
		GlideImageLoader imageloader = new GlideImageLoader();
		CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
				.setFunctionConfig(functionConfig)
				.build();

		//配置完后初始化
		GalleryFinal.init(coreConfig);
		GalleryFinal.openGallerySingle(9876, functionConfig, mOnHanlderResultCallback1);
	}

	public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			if (!FileUtil.isFileExist(resultList.get(0).getPhotoPath())) {
				showShortToast("添加图片失败！");
			} else {
				PhotoLists.add(1, resultList.get(0));//添加图片
				isFanClick = true;
				if (PhotoLists.size() > 0 && PhotoLists != null) {
					try {
						Glide.with(ApplyForCourierActivity.this)
								.load(resultList.get(0).getPhotoPath())
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.dontAnimate()
								.centerCrop()
								.into(imgBtnFan);
						Luban.get(ApplyForCourierActivity.this)
								.load(new File(resultList.get(0).getPhotoPath()))
								.putGear(Luban.THIRD_GEAR)
								.setCompressListener(new OnCompressListener() { //设置回调
									@Override
									public void onStart() {
									}

									@Override
									public void onSuccess(File file) {
										// Stored in slot 1 whether or not the front photo's
										// compression has completed.
										putZipFile(1, file);
										logger.e("===========第二张图片成功压缩");
									}

									@Override
									public void onError(Throwable e) {
									}
								}).launch();
						Thread.sleep(1000l);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {

		}
	};

	/**
	 * Grows the list with null placeholders up to the index before setting it, so compressions can
	 * finish in any order. With an empty list and index 1, it adds two nulls and then sets slot 1,
	 * giving [null, file].
	 */
	private void putZipFile(int index, File file) {
		while (PhotoZipLists.size() <= index) {
			PhotoZipLists.add(null);
		}
		PhotoZipLists.set(index, file);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	//第二张
	private void loadGalleryFianl_1() {
		// Same setup as the front picker, but results go to the back-photo callback.
		ThemeConfig theme = new ThemeConfig.Builder()
				.setTitleBarBgColor(ThemeConfig.DARK.getTitleBarBgColor())
				.build();
		functionConfig = new FunctionConfig.Builder()
				.setEnableCamera(true)
				.setEnableEdit(false)
				.setEnableCrop(false)
				.setEnableRotate(false)
				.setCropSquare(false)
				.setEnablePreview(false)//预览功能
				.setSelected((Collection) PhotoLists)
				.build();

		//图片加载库
		GlideImageLoader imageloader = new GlideImageLoader();
		CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
				.setFunctionConfig(functionConfig)
				.build();

		//配置完后初始化
		GalleryFinal.init(coreConfig);
		GalleryFinal.openGallerySingle(9876, functionConfig, mOnHanlderResultCallback);
	}

	//第三张
	private void loadGalleryFianl_2() {
		// Same setup as the front picker, but results go to the handheld-photo callback.
		ThemeConfig theme = new ThemeConfig.Builder()
				.setTitleBarBgColor(ThemeConfig.DARK.getTitleBarBgColor())
				.build();
		functionConfig = new FunctionConfig.Builder()
				.setEnableCamera(true)
				.setEnableEdit(false)
				.setEnableCrop(false)
				.setEnableRotate(false)
				.setCropSquare(false)
				.setEnablePreview(false)//预览功能
				.setSelected((Collection) PhotoLists)
				.build();

		//图片加载库
		GlideImageLoader imageloader = new GlideImageLoader();
		CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
				.setFunctionConfig(functionConfig)
				.build();

		//配置完后初始化
		GalleryFinal.init(coreConfig);
		GalleryFinal.openGallerySingle(9876, functionConfig, mOnHanlderResultCallback2);
	}

	/**
	 * Downloads a stored photo into the cache directory under the name setPosterInfo checks first.
	 * The callbacks do nothing, so the saved file is only used when the status is loaded again.
	 */
	private void requestDownloadImg(String imgUrl, ImageButton ib, final int index) {
		final String picDownloadUrl = "WKY_" + imgUrl + "_card.jpg";

		OkHttpUtils.get()
				.url(UrlAPI.BASE_URL + "base/download/show")
				.addParams("fileId", imgUrl)
				.addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
				.build()
				.execute(new FileCallBack(FileUtils.SRC_CACHE_PATH, picDownloadUrl) {
					@Override
					public void inProgress(float progress, long total, int id) {
						super.inProgress(progress, total, id);
					}

					@Override
					public void onError(okhttp3.Call call, Exception e, int id) {
					}

					@Override
					public void onResponse(File response, int id) {
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//glide清理
		if (Util.isOnMainThread()) {
			Glide.get(ApplyForCourierActivity.this).clearMemory();
		}
	}

	//最后一张
	public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback2 = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			if (!FileUtil.isFileExist(resultList.get(0).getPhotoPath())) {
				showShortToast("添加图片失败！");
			} else {
				PhotoLists.add(2, resultList.get(0));//添加图片
				isRenClick = true;
				if (PhotoLists.size() > 0 && PhotoLists != null) {
					try {
						Glide.with(ApplyForCourierActivity.this)
								.load(resultList.get(0).getPhotoPath())
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.dontAnimate()
								.centerCrop()
								.into(imgBtnRen);
						Luban.get(ApplyForCourierActivity.this)
								.load(new File(resultList.get(0).getPhotoPath()))
								.putGear(Luban.THIRD_GEAR)
								.setCompressListener(new OnCompressListener() { //设置回调
									@Override
									public void onStart() {
									}

									@Override
									public void onSuccess(File file) {
										putZipFile(2, file);
										logger.e("===========第sa张图片成功压缩");
									}

									@Override
									public void onError(Throwable e) {
									}
								}).launch();
						Thread.sleep(1000l);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {

		}
	};
	/**
	 * Callback base for the create request. It parses the raw body text into
	 * CreatePosterBeanResult with Gson and leaves onResponse and onError to the anonymous subclass
	 * in okHttpRequestproblemContent.
	 */
	public abstract class Createback extends com.zhy.http.okhttp.callback.Callback<CreatePosterBeanResult> {

		@Override
		public CreatePosterBeanResult parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
			String string = response.body().string();
			CreatePosterBeanResult orderBean = new Gson().fromJson(string, CreatePosterBeanResult.class);
			return orderBean;
		}

	}
}
