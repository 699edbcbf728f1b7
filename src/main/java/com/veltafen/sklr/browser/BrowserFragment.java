/*
 * Hosts the browser screen. It inflates the layout, looks up the title bar, address bar, bottom
 * navigation bar, find bar and web view, and wires them to listener classes that each hold a
 * reference back to it and read or write its package-private fields. Views exist only after
 * onActivityCreated runs initViews and then bindListeners, so the listeners and the public methods
 * depend on that order. currentUrl is shared with the listeners as the address or query that
 * loadAddress and the right title button act on. The findMode and barShown flags decide which top
 * bar setBarsVisible animates and whether it does anything.
 */
package com.veltafen.sklr.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.veltafen.sklr.R;
import com.veltafen.sklr.activity.MainActivity;
import com.veltafen.sklr.core.AnimationHelper;
import com.veltafen.sklr.core.AppPreferences;
import com.veltafen.sklr.core.DatabaseHelper;
import com.veltafen.sklr.core.UrlUtils;
import com.veltafen.sklr.storage.WebHistoryDao;
import com.veltafen.sklr.view.MenuPopup;
import com.veltafen.sklr.view.MyWebView;

/**
 * 中心浏览器Fragment.
 * 
 */
public class BrowserFragment extends Fragment {
	/**
	 * Set in onCreateView; initViews and bindListeners find every child view through it, so
	 * onCreateView must run before them.
	 */
	private View rootView;
	
	//标志是否处在查找状态
	boolean findMode=false;

	/**
	 * Cast from getActivity in onActivityCreated, so the fragment only works inside a MainActivity
	 * and this stays null before that callback.
	 */
	MainActivity activity;

	
	//虚拟按键
	private InputMethodManager inputMethodManager;
	
	//页面基本组件
	private View titleBar;
	private ImageView showBarButton;
	LinearLayout bottomBar;
	private ProgressBar progressBar;
	
	//地址栏
	EditText addressBar;
	Button rightButton;
	
	//BottomBar导航按钮
	private ImageButton backButton;
	private ImageButton forwardButton;
	private ImageButton homeButton;
	private ImageButton refreshButton;
	private ImageButton settingsButton;
	private ImageButton downloadButton;
	
	//菜单与查找栏（使用包络，便于控制显示/隐藏）
	MenuPopup menuPopup;
	LinearLayout findBar;
	private ImageButton closeFindButton;
	private ImageButton prevButton;
	private ImageButton nextButton;
	EditText keywordEdit;
	/**
	 * Starts true to match the freshly inflated bars; setBarsVisible flips it only when it
	 * actually hides or shows them.
	 */
	private boolean barShown=true;	//标识Bar是否正在显示
	/**
	 * Stays 0 until ToolbarLayoutListener stores the bottom bar's measured height after the first
	 * layout pass; toggleMenu uses it to place the popup.
	 */
	int toolbarHeight;
	//菜单包络层的高度
	private final int popupHeight=320;
	
	//是否活跃
	boolean isActive=false;

	//网页主框架
    MyWebView webView;

    
    //这里记录当前地址【无论是网址还是查询】
    String currentUrl;
    
    //首页地址
    public String homeUrl;

    @Override 
    public void onCreate(Bundle  savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
	}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	
    	rootView=inflater.inflate(R.layout.frag_center_content, null);
    	return rootView;
    	}
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
    	super.onActivityCreated(savedInstanceState);
    	activity=(MainActivity)getActivity();
    	// initViews must finish before bindListeners attaches listeners to the views it found;
    	// inputMethodManager is set last, so hideKeyboard cannot run before this method completes.
    	initViews();
    	bindListeners();
    	inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  

    }
    
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
    	//是否成功
    	if(resultCode==Activity.RESULT_OK){
    		// Codes 1 and 2 (bookmarks and history, as started through openForResult) load the
    		// returned loadUrl extra directly, skipping loadAddress, and return without the super
    		// call. Code 4 sends the scanResult extra through loadAddress, so text that is not
    		// URL-like becomes a search.
    		switch(requestCode){
    			case 1:
    			case 2:
    				webView.loadUrl(data.getStringExtra("loadUrl"));
    				return;
    			//加载扫描结果
    			case 4:
					loadAddress(data.getStringExtra("scanResult"));
    				break;
    		}
    	}
    	
    	// Reached for code 4, any unknown code, and every result that is not RESULT_OK.
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * 初始化组件
     */
    private void initViews(){
    	titleBar=rootView.findViewById(R.id.commTitle_frag_center_content);
    	bottomBar=(LinearLayout)rootView.findViewById(R.id.llBottomBar_frag_center_content);
    	showBarButton=(ImageView)rootView.findViewById(R.id.imgbtnShowBar_frag_center_content);
		//等下获取该组件的高度
    	bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(new ToolbarLayoutListener(this));
    	
    	//地址栏
    	addressBar=(EditText)rootView.findViewById(R.id.editAddressBar_comm_title);
    	// Set before AddressTextWatcher is attached on the following lines, so this initial text
    	// never reaches currentUrl.
    	addressBar.setText(activity.getString(R.string.app_name));
    	// Selecting all on focus means typing replaces the whole address instead of appending to
    	// it.
    	addressBar.setSelectAllOnFocus(true);
    	addressBar.addTextChangedListener(new AddressTextWatcher(this));
    	addressBar.setOnFocusChangeListener(new UrlFocusListener(this));
    	
    	//刷新按钮
    	rightButton=(Button)rootView.findViewById(R.id.btnRight_comm_title);
    	
    	//导航按钮
    	backButton=(ImageButton)rootView.findViewById(R.id.imgbtnBack_fragment_center_content);
    	forwardButton=(ImageButton)rootView.findViewById(R.id.imgbtnForward_fragment_center_content);
    	homeButton=(ImageButton)rootView.findViewById(R.id.imgbtnHome_fragment_center_content);
    	refreshButton=(ImageButton)rootView.findViewById(R.id.imgbtnRefresh_fragment_center_content);
    	settingsButton=(ImageButton)rootView.findViewById(R.id.imgbtnSettings_fragment_center_content);
    	downloadButton=(ImageButton)rootView.findViewById(R.id.imgbtnDownload_fragment_center_content);
    	
    	//进度条、浏览器
    	progressBar=(ProgressBar)rootView.findViewById(R.id.progbarLoad_fragment_center_content);
    	webView=(MyWebView)rootView.findViewById(R.id.webMain_fragment_center_content);
    	// Passes the address bar, progress bar, back and forward buttons, a history store on the
    	// app database, and homeUrl. homeUrl is read only here, so it must be assigned before
    	// onActivityCreated runs to take effect.
    	webView.loadPage(this, addressBar, progressBar, backButton, forwardButton,new WebHistoryDao(new DatabaseHelper(activity)),homeUrl);

    	
    	//查找栏
    	findBar=(LinearLayout)rootView.findViewById(R.id.llFind_fragment_center_content);
    	closeFindButton=(ImageButton)rootView.findViewById(R.id.imgbtnClose_fragment_center_content);
    	prevButton=(ImageButton)rootView.findViewById(R.id.imgbtnPrev_fragment_center_content);
    	nextButton=(ImageButton)rootView.findViewById(R.id.imgbtnNext_fragment_center_content);
    	keywordEdit=(EditText)rootView.findViewById(R.id.editKeyword_fragment_center_content);
    	
    	// The popup is the reported screen width plus one pixel wide and popupHeight tall, and it
    	// gets the web view and this fragment.
    	menuPopup=new MenuPopup(activity,activity.getScreenWidth()+1,popupHeight,webView,this);
  
    }
    
    /**
     * 绑定事件
     */
    private void bindListeners(){
    	
    	//监听组件
    	rootView.findViewById(R.id.btnLeft_comm_title).setOnClickListener(clickListener);
    	// One shared clickListener serves every button; ToolbarClickListener tells them apart by
    	// view id.
    	rightButton.setOnClickListener(clickListener);
    	
    	backButton.setOnClickListener(clickListener);
    	forwardButton.setOnClickListener(clickListener);
    	homeButton.setOnClickListener(clickListener);
    	refreshButton.setOnClickListener(clickListener);
    	settingsButton.setOnClickListener(clickListener);
    	downloadButton.setOnClickListener(clickListener);
    	
    	// One touch listener covers the web view and both text fields, moving focus between them
    	// on each touch-down.
    	webView.setOnTouchListener(touchListener);
    	addressBar.setOnTouchListener(touchListener);
    	keywordEdit.setOnTouchListener(touchListener);
    	
    	// Only the address bar gets the key listener, which loads on Enter.
    	addressBar.setOnKeyListener(keyListener);
    	
    	//订阅Activity事件
    	activity.setListener(new BackKeyHandler(this));
    	
    	//Popup回调
    	menuPopup.setCallback(new AnimatedShowListener(this));
    	closeFindButton.setOnClickListener(clickListener);
    	prevButton.setOnClickListener(clickListener);
    	nextButton.setOnClickListener(clickListener);
    	keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
    	showBarButton.setOnClickListener(clickListener);
   
    }

    /**
     * 显示/隐藏菜单弹出层
     */
	public void toggleMenu() {
		// setBarsVisible(true) hides the bars and false shows them, so in fullscreen mode the bars
		// are hidden while the popup is open and restored when it closes.
		if (menuPopup.isShowing()) {
			//显示标题栏
			if (AppPreferences.getInstance(activity).isWebviewFullscreen()) setBarsVisible(false);
			menuPopup.dismiss();
		} else {
			//隐藏标题栏
			if (AppPreferences.getInstance(activity).isWebviewFullscreen()) setBarsVisible(true);
			// The bottom offset is the measured bar height plus 5, so the popup sits just above
			// the bar. For example, a 96 px bar gives 101 px; before the first layout
			// toolbarHeight is 0 and the offset is only 5.
			menuPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, toolbarHeight+5);
		}

	}
    /**
     * 加载地址栏里的网址
     */
    void loadAddress(String url){
    	//地址失去焦点
    	addressBar.clearFocus();
    	// Focus is cleared first so the watcher stops copying text into currentUrl. A null url
    	// then does nothing. Otherwise URL-like text is normalised and anything else becomes a
    	// UrlUtils search URL; currentUrl is set to that final address before loading, which is
    	// what the right button later compares against.
    	if(url!=null)
    	{
    		//自动判断，是否需要转化为查询
    	if (UrlUtils.isUrlLike(url)) {			
    			url = UrlUtils.normalizeUrl(url);
    			this.currentUrl = url;
    		} else {
    			url = UrlUtils.buildSearchUrl(activity,url);
    			this.currentUrl = url;
    		}	
    		webView.loadUrl(url);
    	}
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideKeyboard()
    {
    	// Does nothing when the input method is inactive or no view has focus, since the window
    	// token comes from the focused view.
    	if(inputMethodManager.isActive()){ 
    		if(activity.getCurrentFocus()!=null){
    			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    			System.out.println(">>>关闭软键盘-----------");
    			}
    		} 
    } 
    /**
     * 设置导航栏【可能为TitleBar或FindBar】
     * 
     * @param bVisible 为true时隐藏导航栏，为false时显示
     */
	public void setBarsVisible(boolean bVisible) {
		// barShown makes each direction a no-op when the bars are already in that state, so
		// repeated calls do not replay animations. findMode picks the find bar over the title bar
		// as the top bar to animate.
		if (bVisible) {
			if (barShown) {

				if (findMode) {
					findBar.startAnimation(AnimationHelper.getInstance().slideOutTop);
					findBar.setVisibility(View.GONE);
				} else {
					titleBar.startAnimation(AnimationHelper.getInstance().slideOutTop);
					titleBar.setVisibility(View.GONE);
				}
				bottomBar.startAnimation(AnimationHelper.getInstance().slideOutBottom);
				bottomBar.setVisibility(View.GONE);
				// The floating show-bar button exists only while the bars are hidden; tapping it
				// calls setBarsVisible(false).
				showBarButton.setVisibility(View.VISIBLE);

				barShown = false;
			}

		} else {
			if (!barShown) {

				if (findMode) {
					findBar.startAnimation(AnimationHelper.getInstance().slideInTop);
					findBar.setVisibility(View.VISIBLE);
				} else {
					titleBar.startAnimation(AnimationHelper.getInstance().slideInTop);
					titleBar.setVisibility(View.VISIBLE);
				}
				
				bottomBar.startAnimation(AnimationHelper.getInstance().slideInBottom);
				bottomBar.setVisibility(View.VISIBLE);
				showBarButton.setVisibility(View.INVISIBLE);

				barShown = true;
			}

		}
	}
  
    /**
     * 打开界面并等待其返回结果（1 书签，2 历史）
     */
    public void openForResult(Intent intent, int requestCode) {
    	// The request code comes back in onActivityResult, which handles 1, 2 and 4.
    	startActivityForResult(intent, requestCode);
    }

    /**
     * Null until onActivityCreated has run.
     */
    public MainActivity getHostActivity() {
    	return activity;
    }

    /**
     * 返回webview对象
     */
	public MyWebView getWebView() {		
		return webView;
	}

	
	//当前网址
	public void setCurrentUrl(String url){
		// Lets other classes set the address that Enter and the right title button will load.
		this.currentUrl=url;
	}
	
	//获取地址栏
	public EditText getAddressBar(){
		return this.addressBar;
	}

	//获取刷新按钮（也用作分享按钮）
	public Button getRightButton(){
		return this.rightButton;
	}

	//监听器

	 /**
	  * 监听简单点击事件
	  */
    private final OnClickListener clickListener=new ToolbarClickListener(this);
    
    /**
     *监听触摸屏事件
     */ 
     private final OnTouchListener touchListener=new BrowserTouchListener(this);
    
 // Address EditText的按键监听
	private final OnKeyListener keyListener = new BrowserKeyListener(this);
  
}
