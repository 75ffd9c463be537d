/*
 * Connects a script layer to a login and payment SDK, a voice messaging SDK, crash reporting and
 * local alarms on Android. initSDK stores the Activity, registers this object with Dispatcher
 * under "platform", installs the QuickSDK notifiers and starts both SDKs; it must run first,
 * because every other method uses m_context. Script requests arrive in syncMessage as JSON and are
 * routed by "function_type". Results go back later as JSON strings through
 * Dispatcher.sendMessageToScript, each tagged with message_type "platform" and a "funcType". Role
 * details live in static fields and the static roleInfo: setData rebuilds them and the pay paths
 * read them, while the lifecycle methods forward to Sdk.
 */
package org.welvavan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cysc_base.Cysc;
import com.cysc_base.MyReceiver;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tencent.bugly.crashreport.CrashReport;
import com.yunva.im.sdk.lib.YvLoginInit;
import com.yunva.im.sdk.lib.core.YunvaImSdk;
import com.yunva.im.sdk.lib.event.MessageEvent;
import com.yunva.im.sdk.lib.event.MessageEventListener;
import com.yunva.im.sdk.lib.event.MessageEventSource;
import com.yunva.im.sdk.lib.event.RespInfo;
import com.yunva.im.sdk.lib.model.tool.DownloadFileResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioPlayResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioRecognizeResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioRecordResp;
import com.yunva.im.sdk.lib.model.tool.ImUploadFileResp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.cocos2dx.helpers.LoginHelper;
import org.common.Dispatcher;
import org.common.DispatcherHandler;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * syncMessage receives the script requests, and handleMessageEvent receives the voice SDK events
 * registered in _initYuYin.
 */
public class PlatformSDK implements PlatformInterface,
		DispatcherHandler.IScriptInfoCollector, MessageEventListener {
	protected Activity m_context;
	static LoginHelper helper;
	private static String uid;
	/**
	 * Holds the role built by the latest setData call, and pay and charge attach it to every
	 * order. It is static, so it is shared by all instances and survives a new initSDK.
	 */
	private static GameRoleInfo roleInfo;
	/**
	 * Passed with productkey to Sdk.init in _initSDK.
	 */
	private static String productcode = "YOUR_PRODUCT_CODE";
	private static String productkey = "YOUR_PRODUCT_KEY";
	/**
	 * Role creation time that setData copies into roleInfo. Only enter_game and the worker thread
	 * in getdata write it, so a setData call before any enter_game sends null.
	 */
	private static String mroleCTime;
	private static String mroleId;
	private static String mroleName;
	private static String mroleLevel;
	private static String mserverId;
	private static String mserverName;
	private static String mbalance;
	private static String mvip;
	private static String mpartyName;
	/**
	 * Set by enter_game from serverId and used only to build the creation-time request URL.
	 */
	private static String mzoneId;
	private static String mroleLevelMTime;
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message inputMessage) {

		};
	};

	public void initSDK(Activity context) {
		// Set first, because _initSDK and _initYuYin both pass m_context to the SDKs.
		m_context = context;
		// 注册消息接口
		Dispatcher.addInfoCollector("platform", this);
		// 初始化
		_initSDK();
		_initYuYin(); // 云娃初始化
	}

	public void _initYuYin() {
		YvLoginInit.context = m_context;
		YunvaImSdk.getInstance().init(m_context, "YOUR_YUNVA_APP_ID", false);// 默认发布环境（测试务必填写false）
		YunvaImSdk.getInstance().setAppVesion("1.00.00");
		YvLoginInit.initApplicationOnCreate(m_context.getApplication(),
				"YOUR_YUNVA_APP_ID");
		// The six event codes registered here are the same six that handleMessageEvent switches
		// on, so a new case there needs a matching registration here.
		MessageEventSource.getSingleton().addLinstener(
				69635, this);// 云娃登陆
		MessageEventSource.getSingleton().addLinstener(
				102419, this);// 下载文件
		MessageEventSource.getSingleton().addLinstener(
				102417, this);// 上传文件
		MessageEventSource.getSingleton().addLinstener(
				102404, this);// 播放
		MessageEventSource.getSingleton().addLinstener(
				102409, this);// 识别
		MessageEventSource.getSingleton().addLinstener(
				102402, this);// 录音
	}

	public void _initSDK() {

		// The notifiers are installed before Sdk.init and onCreate, so they are already in place
		// when the SDK starts.
		init_platform_sdk();
		Sdk.getInstance().init(m_context, productcode, productkey);
		Sdk.getInstance().onCreate(m_context);
	}

	public void init_platform_sdk() {
		// 设置LoginNotifier监听，接收登陆回调
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

			@Override
			public void onFailed(String arg0, String arg1) {
				// 登录失败回调
				// 错误码：arg0
				// 错误信息：arg1
				Log.v("zengsi", "onLoginFailed:" + arg0 + ", " + arg1);
				// getTotalMemory returns null on IOException, and JSONObject.put with a null value
				// removes the key, so the message then carries no "memory" entry.
				String memory = getTotalMemory();
				//登录失败
				JSONObject _json = new JSONObject();
				try {
					_json.put("message_type", "platform");
					_json.put("funcType", "login");
					// Failure sends error_code 2, cancel sends 1 and success sends 0, all under
					// funcType "login", so the script tells the three outcomes apart by code
					// alone.
					_json.put("error_code", 2);
					_json.put("memory", memory);
					Dispatcher.sendMessageToScript(_json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel() {
				// 取消登录回调
				Log.d("shj", "登录取消");
				String memory = getTotalMemory();
				JSONObject _json = new JSONObject();
				try {
					_json.put("message_type", "platform");
					_json.put("funcType", "login");
					_json.put("error_code", 1);
					_json.put("memory", memory);
					Dispatcher.sendMessageToScript(_json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(UserInfo userInfo) {
				// 登录成功回調
				Log.d("shj", "登录成功");
				String token = userInfo.getToken();
				// The channel id comes from Extend, not from userInfo, and appId below is always
				// 0.
				int channelId = Extend.getInstance().getChannelType();
				String uid = userInfo.getUID();
				Log.d("shj", "uid=" + uid + "|channelId=" + channelId
						+ "|token=" + token);
				String memory = getTotalMemory();
				JSONObject _json = new JSONObject();
				try {
					_json.put("message_type", "platform");
					_json.put("funcType", "login");
					_json.put("error_code", 0);
					_json.put("appId", 0);
					_json.put("channelId", channelId);
					_json.put("userId", uid);
					_json.put("token", token);
					_json.put("memory", memory);
					_json.put("platform", "shjbtaw");
					Dispatcher.sendMessageToScript(_json.toString());

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
		// 设置LogoutNotifier监听，接收注销回调
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onFailed(String arg0, String arg1) {
			}

			@Override
			public void onSuccess() {
				// 注销/切换账号成功
				JSONObject _json = new JSONObject();
				try {
					_json.put("message_type", "platform");
					_json.put("funcType", "tab");
					_json.put("error_code", 1);
					Dispatcher.sendMessageToScript(_json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// 设置SwitchAccountNotifier监听，接收切换账号回调
		QuickSDK.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {

					@Override
					public void onFailed(String arg0, String arg1) {
						// 切换账号失败回调
					}

					@Override
					public void onSuccess(UserInfo userInfo) {
						// 切换账号成功回调
						Log.d("shj", "切换账号成功");
						String token = userInfo.getToken();
						int channelId = Extend.getInstance().getChannelType();
						String uid = userInfo.getUID();
						Log.d("shj", "uid=" + uid + "|channelId=" + channelId
								+ "|token=" + token);
						String memory = getTotalMemory();
						JSONObject _json = new JSONObject();
						try {
							_json.put("message_type", "platform");
							_json.put("funcType", "login");
							_json.put("error_code", 0);
							_json.put("appId", 0);
							_json.put("channelId", channelId);
							_json.put("userId", uid);
							_json.put("token", token);
							_json.put("memory", memory);
							_json.put("platform", "shjbtaw");
							Dispatcher.sendMessageToScript(_json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onCancel() {

					}
				});
		// 设置PayNotifier监听，接收充值消息回调
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onFailed(String arg0, String arg1, String arg2) {
				// 充值失败回调

			}

			// None of the three payment callbacks sends a message to the script; success only
			// logs.
			@Override
			public void onSuccess(String arg0, String arg1, String arg2) {
				// 充值成功回调
				Log.i("zengsi", "onPaySuccess");
			}

			@Override
			public void onCancel(String arg0) {
				// 充值取消回调

			}
		});
		// 设置ExitNotifier监听，接收退出回调
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onFailed(String arg0, String arg1) {
				// 退出失败回调
			}

			@Override
			public void onSuccess() {
				// 确认退出游戏回调
				m_context.finish();
				System.exit(0);
			}
		});
	}

	/**
	 * Reads only the first line of /proc/meminfo and returns its number (total memory in kB);
	 * on IOException the result stays null.
	 */
	public String getTotalMemory() {
		String meminfoPath = "/proc/meminfo";// 系统内存信息文件
		String memory = null;
		try {
			FileReader fileReader = new FileReader(meminfoPath);
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			// The line is split on runs of whitespace and index 1 is kept. For example, "MemTotal:
			// 3809852 kB" gives "3809852".
			memory = reader.readLine().split("\\s+")[1];// 读取meminfo第一行
			reader.close();
		} catch (IOException e) {
		}
		return memory;
	}

	/**
	 * Each lifecycle method forwards to the Sdk method of the same name and relies on m_context
	 * from initSDK.
	 */
	public void onStart() {
		Sdk.getInstance().onStart(m_context);
	}
	
	public void onResume() {
		Sdk.getInstance().onResume(m_context);
	}
	
	public void onStop() {
		Sdk.getInstance().onStop(m_context);
	}
	
	public void onRestart() {
		Sdk.getInstance().onRestart(m_context);
	}
	
	public void onDestroy() {
		// The listener is removed before the voice SDK is released, so this object stops receiving
		// its events first; Sdk is told about the destroy last.
		MessageEventSource.getSingleton().removeLinstener(this);
		YunvaImSdk.getInstance().release();// 关闭yuyin
		Sdk.getInstance().onDestroy(m_context);
	}
	
	public void onNewIntent(Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}
	
	// 切换用户
    public void changeAccount()
    {
    }

	public void onBackPressed() {
		Log.i("zengsi", "onBackPressed");
	}

	public void onPause() {
		Sdk.getInstance().onPause(m_context);
		Log.i("zengsi", "onPause");
	}

	@Override
	public void doFunction(String content) {

	}

	public int onActivityResult(int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(m_context, requestCode, resultCode,
				data);
		// Returns 1 whatever the request code, after Sdk has seen the result.
		return 1;
	}
	
	public void initLister() {
		
	}
	
	public void login() {
		Log.d("shj", "进入登陆方法");
		// Posting to the main looper runs User.login on the UI thread, whatever thread called
		// login. The outcome arrives later through the LoginNotifier.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				User.getInstance().login(m_context);
			}
		});
	}
	// 在子线程中请求并等待结果
	private String getdata(final String myurl){
	     // NetUtil.loginByGet runs on a new thread, and the worker writes the static mroleCTime,
	     // which is also what this method returns.
	     Thread request = new Thread(new Runnable(){ 
		    public void run(){ 
		    mroleCTime=NetUtil.loginByGet(myurl);
		    } 
	       }); 
	request.start();
	try {  
      // join blocks the caller until the request ends, so getdata is synchronous for its caller.
      // If join throws, the exception is dropped and the current value of mroleCTime is returned.
      request.join();
	  } catch (Exception e) {
   }
	return mroleCTime;
	}
	//进入游戏 
	public void enter_game(JSONObject params) throws JSONException {
		String roleId = params.getString("roleId");
		// These values are read and thrown away. Each getString throws JSONException when its key
		// is missing, so they stop enter_game before any state changes.
		params.getString("roleName");
		params.getString("roleLevel");
		String zoneId = params.getString("serverId");
		params.getString("serverName");
		mzoneId=zoneId;
		Log.i("shj","enter_game "+ "SFOnlineHelper.setRoleData"+roleId);
		// The query carries roleId, with a prefix, as the account and serverId as the server.
		String urldata="http://game-server.example/entrance/base/getCTime?channel=platform_shjbtaw&account=uc_"+roleId+"&server="+mzoneId;
		// The calling thread blocks here until the network request finishes.
		mroleCTime=getdata(urldata);
		// A null or empty reply falls back to the current time in milliseconds as a decimal
		// string, so roleInfo always gets a creation time after enter_game.
		if (mroleCTime == null || mroleCTime.equals("")) 
		{		
		mroleCTime=System.currentTimeMillis()+""; //==角色创建时间==
		} 
		Log.i("shj","enter_game "+ "SFOnlineHelper.setRoleData"+roleId+"|"+mroleCTime);
		// flag false: setGameRoleInfo gets false for entering the game, as it does for level_up.
		setData(params,false,true);
	}
	public void setData(JSONObject params, boolean flag, boolean effiveflag) 
			throws JSONException {
		// Reads nine required keys in order, so the script must send balance, vip, partyName and
		// roleLevelMTime even for a level-up. If "balance" is missing, mroleId through mserverName
		// are already overwritten but roleInfo keeps the previous role.
		Log.d("shj", params.toString());
		mroleId = params.getString("roleId");
		mroleName = params.getString("roleName");
		mroleLevel = params.getString("roleLevel");
		mserverId = params.getString("serverId");
		mserverName = params.getString("serverName");
		mbalance = params.getString("balance");
		mvip = params.getString("vip");
		mpartyName = params.getString("partyName");
		mroleLevelMTime = params.getString("roleLevelMTime");
		// A new GameRoleInfo replaces the static one. The posted Runnable reads the static field
		// when it runs, so after two quick calls both posts may send the newer role.
		roleInfo = new GameRoleInfo();
		roleInfo.setGameRoleID(mroleId);
		roleInfo.setGameRoleName(mroleName);
		roleInfo.setGameUserLevel(mroleLevel);
		roleInfo.setServerID(mserverId);
		roleInfo.setServerName(mserverName);
		roleInfo.setGameBalance(mbalance);
		roleInfo.setVipLevel(mvip);
		roleInfo.setPartyName(mpartyName);
		roleInfo.setRoleCreateTime(mroleCTime); // 创建角色的时间
		// Fields the script does not supply are set to empty strings.
		roleInfo.setPartyId(""); // 帮会ID
		roleInfo.setGameRoleGender(""); // 角色性别
		roleInfo.setGameRolePower(""); // 角色战力
		roleInfo.setPartyRoleId(""); // 角色在帮会中的Id
		roleInfo.setPartyRoleName(""); // 角色在帮会中的名称
		roleInfo.setProfessionId(""); // 角色职业Id
		roleInfo.setProfession(""); // 角色职业名称
		roleInfo.setFriendlist(""); // 角色好友关系列表可为空
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// flag is true only when called from create_role; every other caller passes false.
				User.getInstance().setGameRoleInfo(m_context, roleInfo, flag);
				Log.i("zengsi", "setGameRoleInfo");
			};
		});

	}

	// 创建角色
	public void create_role(JSONObject params) throws JSONException {
		// Only this path passes flag true to setGameRoleInfo. The creation time still comes from
		// mroleCTime, which only enter_game refreshes.
		setData(params, true,true);
	}

	// 角色升级
	public void level_up(JSONObject params) throws JSONException {
		setData(params, false,true);
	}

	// enter_server
	public void enter_server(JSONObject params) throws JSONException {
		setData(params, false,true);
	}

	// login_out
	public void loginout() {
		// The result arrives through the LogoutNotifier as funcType "tab", not as a return value.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				User.getInstance().logout(m_context);
			}
		});
	}

	private void extendpay(JSONObject params) throws JSONException {

	}

	private void pay(JSONObject params) throws JSONException {
		// All five keys are required. amount and count arrive as strings and go through
		// Integer.parseInt, so the script must send plain integer text.
		final String itemName = params.getString("product_name");
		final String product_id = params.getString("product_id");
		final int amount = Integer.parseInt(params.getString("amount"));
		final int count = Integer.parseInt(params.getString("count"));
		final String extra = params.getString("extra") + "";
		// Epoch seconds joined with an unpadded random number from getRandom. For example,
		// 1234567890 and 42 give "123456789042", and 1234567890 and 4 give "12345678904".
		final String orderId = System.currentTimeMillis() / 1000 + ""
				+ getRandom(1, 899999);// 游戏内部订单号
		Log.v("shj", "pay=" + extra);
		// --------------------支付过程------------------------
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(orderId);
				orderInfo.setGoodsName(itemName);
				orderInfo.setCount(count);
				// The division is integer division before the conversion to double. For example,
				// amount "650" gives 650/100 = 6, then "6" and 6.0. The same value goes to both
				// amount and price, whatever count is.
				orderInfo.setAmount(Double.parseDouble(amount / 100 + ""));
				orderInfo.setPrice(Double.parseDouble(amount / 100 + ""));

				orderInfo.setGoodsID(product_id);
				orderInfo.setGoodsDesc("购买元宝");
				orderInfo.setExtrasParams(extra); // 设置透传字段
				Log.d("shj", mvip + "|" + mbalance + "|" + mpartyName);
				// roleInfo is whatever the last setData built, so the order carries that role.
				Payment.getInstance().pay(m_context, orderInfo, roleInfo);
			};
		});

	}
	
	//充值话费 充值金币都使用此接口！！！
    private void charge(JSONObject params) throws JSONException
    {
    	// Reads the same keys and builds the same order as pay, including the order-id format and
    	// the integer division of amount by 100.
    	final String itemName = params.getString("product_name") ;
    	final String product_id = params.getString("product_id") ;
    	final int amount = Integer.parseInt(params.getString("amount")) ;
    	final int count = Integer.parseInt(params.getString("count")) ;
    	final String extra = params.getString("extra") + "" ;
    	final String orderId = (System.currentTimeMillis()/1000) + "" + getRandom(1,899999);//游戏内部订单号
    	Log.v("shj", "pay=" + extra) ;
    	// --------------------支付过程------------------------
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// CP订单号
				final OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(orderId);

				orderInfo.setGoodsName(itemName);
				orderInfo.setCount(count); // 设置购买数量
				orderInfo.setAmount(Double.parseDouble(amount / 100 + ""));
				orderInfo.setPrice(Double.parseDouble(amount / 100 + ""));

				orderInfo.setGoodsID(product_id);
				orderInfo.setGoodsDesc("购买元宝");
				orderInfo.setExtrasParams(extra); // 设置透传字段
				Log.d("shj", mvip + "|" +mbalance+"|"+ mpartyName);
				Payment.getInstance().pay(m_context, orderInfo, roleInfo);
			}
		});
    }

	// quit 退出
	public void quit() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// sdk开启退出游戏则sdk提供退出提示，否则使用自定义提示框
				if (QuickSDK.getInstance().isShowExitDialog()) {
					Sdk.getInstance().exit(m_context);
				} else {
					new AlertDialog.Builder(m_context)
							.setTitle("退出")
							.setMessage("是否退出游戏?")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											m_context.finish();
											System.exit(0);
										}
									})
							.setNegativeButton("取消", null)
							.show();
				}
			}
		});

	}

	private String getRandom(int min, int max) {
		// Math.random is in [0,1). With min 1 and max 899999, the product truncates to 0..899998,
		// so the result is 1..899999.
		return String.valueOf(min + (int) (Math.random() * (max - min + 1)));
	}

	// 按function_type分发脚本发来的请求
	@Override
	public String syncMessage(String message_type, JSONObject _json) {
		Log.e("syncMessage", _json.toString());
		try {
			// A request without "function_type" throws here, is caught below and yields an empty
			// string. An unknown type matches no branch and is ignored.
			String function_type = _json.getString("function_type");
			if (function_type.equals("login")) {
				login();
			} else if (function_type.equals("pay")) {
				pay(_json);
			}
			else if (function_type.equals("charge")){
				charge(_json);
			}
			else if (function_type.equals("extendpay")){
				extendpay(_json);
			}
			else if (function_type.equals("login_out")) {

				loginout();
			}
			else if (function_type.equals("create_role")) {

				create_role(_json);
			} else if (function_type.equals("init_role")) {

			} else if (function_type.equals("level_up")) {

				level_up(_json);
			}else if (function_type.equals("quit")) {

				quit();
			}
			else if (function_type.equals("enter_game")) {
				enter_game(_json);
			}
			else if (function_type.equals("crash_uid")) {

				// Both crash branches pass script values straight to CrashReport. The set_keybord
				// branch below casts m_context to Cysc, so that request needs the Activity given
				// to initSDK to be a Cysc.
				CrashReport.setUserId(_json.getString("uid"));
			}
			else if (function_type.equals("crash_info")) {

				CrashReport.putUserData(m_context, _json.getString("key"), _json.getString("value"));
			}
			else if (function_type.equals("add_push")) {
				addPush(_json);
			}
			else if (function_type.equals("clear_push")) {
				clearPush(_json);
			}
			// 云娃
			else if (function_type.equals("clearCache")) {
				clearCache();
			}
			else if (function_type.equals("isCacheFileExist")) {
				isCacheFileExist(_json);
			}
			else if (function_type.equals("downloadFileReq")) {
				downloadFileReq(_json);
			}
			else if (function_type.equals("uploadFile")) {
				uploadFile(_json);
			}
			else if (function_type.equals("startAudioRecognize")) {
				startAudioRecognize(_json);
			}
			else if (function_type.equals("yayaLogin")) {
				yayaLogin(_json);
			}
			else if (function_type.equals("setRecordMaxDuration")) {
				setRecordMaxDuration(_json);
			}
			else if (function_type.equals("startAudioRecord")) {
				startAudioRecord(_json);
			}
			else if (function_type.equals("stopAudioRecord")) {
				stopAudioRecord();
			}
			else if (function_type.equals("playAudio")) {
				playAudio(_json);
			}
			else if (function_type.equals("stopPlayAudio")) {
				stopPlayAudio();
			}
			else if (function_type.equals("setSpeech_language")) {
				setSpeech_language(_json);
			}
			else if (function_type.equals("set_keybord")) {
				 ((Cysc) m_context).setKeyBord();
		
            }
		} catch (JSONException e) {
			// A JSONException from any branch, such as a missing key, is logged here, and nothing
			// is sent back to the script.
			e.printStackTrace();
		}
		// Always returns an empty string. Results reach the script only through Dispatcher
		// messages, and the boolean results of the voice methods are discarded.
		return "";
	}
	// 云娃相关
	public void yayaLogin(JSONObject json)throws JSONException{
		// The user info string is built by concatenating uid and roleName into JSON, and the
		// channel list is empty. The binding result returns as event 69635, which is reported as
		// funcType "yaya_login".
		String uid=json.getString("uid");
		String nickname=json.getString("roleName");
		String serverId=json.getString("serverId");
		String uinfo="{\"uid\":\""+uid+"\",\"nickname\":\""+nickname+"\"}";
		ArrayList<String> channelIds=new ArrayList<String>();
		// 用户信息, 服标识, 频道id集合
		YunvaImSdk.getInstance().Binding(uinfo,serverId,channelIds);
	}
	public boolean setRecordMaxDuration(JSONObject json)throws JSONException{
		int maxTime =  json.getInt("maxTime");
		boolean openVolume = json.getBoolean("openVolume");
		// maxTime and openVolume come from the script, and the final byte is fixed at 1. This call
		// has no registered event, so only the boolean tells the outcome.
		return YunvaImSdk.getInstance().setRecordConfig(maxTime,openVolume,(byte) 1);
	}
	public boolean startAudioRecord(JSONObject json)throws JSONException{
		String recordExt =  json.getString("recordExt");
		String filePath = json.getString("filePath");
		// The recording result returns as event 102402, which handleMessageEvent reports as
		// funcType "record" with duration and file path.
		return YunvaImSdk.getInstance().startAudioRecord(filePath,recordExt, (byte) 0);
	}
	public boolean stopAudioRecord(){
		return  YunvaImSdk.getInstance().stopAudioRecord();
	}
	public boolean playAudio(JSONObject json)throws JSONException{
		Log.d("playAudio", "resultJson : " +  json);
		String url =  json.getString("url");
		String playExt = json.getString("playExt");
		String filePath = json.getString("filePath");
		// The play outcome comes back as event 102404, but handleMessageEvent sends nothing for
		// that code.
		boolean result=YunvaImSdk.getInstance().playAudio(url,filePath, playExt);
		Log.d("playAudio1", "ret : " + result);
		return result;
	}
	public boolean stopPlayAudio(){
		return YunvaImSdk.getInstance().stopPlayAudio();
	}
	public boolean setSpeech_language(JSONObject json)throws JSONException{
		int speechType = json.getInt("speechType");
		int speechOutType = json.getInt("speechOutType");
		return YunvaImSdk.getInstance().setSpeech_language(speechType,speechOutType);
	}
	public boolean startAudioRecognize(JSONObject json)throws JSONException{
		boolean result=false;
		Log.d("startAudioRecognize", "resultJson : " + json);
		// type, fileName and url are all read first, so all three keys must be present even though
		// each branch uses only one of fileName and url.
		String type =  json.getString("type");
		String filePath =  json.getString("fileName");
		String url =  json.getString("url");
		 
		 // "location" and "locationUrl" recognize the local file, and "url" the remote one. Any
		 // other type returns false without calling the SDK. Results return as event 102409,
		 // reported as funcType "recognize".
		 if (type.equals("location")) {
			 result=YunvaImSdk.getInstance().startAudioRecognize(filePath,"");
			 Log.d("startAudioRecognize", "fileName : " + filePath);
			 Log.d("startAudioRecognize", "ret : " + result);
		}else if (type.equals("locationUrl")) {
			 result=YunvaImSdk.getInstance().startAudioRecognizeAndReturnUrl(filePath, "");
		}else if (type.equals("url")) {
			result=YunvaImSdk.getInstance().startAudioRecognizeUrl(url,"");
		}
			return result;
	}
	public boolean uploadFile(JSONObject json)throws JSONException{
		String filePath = json.getString("picPath");
		String fileId = json.getString("fileId");
		// Progress and the final URL return as event 102417. handleMessageEvent forwards them only
		// when the result is 0.
		return YunvaImSdk.getInstance().uploadFile(filePath, fileId);
	}
	public boolean downloadFileReq(JSONObject json)throws JSONException{
		String url =  json.getString("url");
		String filePath =  json.getString("filePath");
		String fileid =  json.getString("fileId");
		// Results return as event 102419, which is reported as funcType "download" with the SDK
		// result code as error_code.
		return YunvaImSdk.getInstance().downloadFileReq(url,filePath,fileid);
	}
	public boolean isCacheFileExist(JSONObject json)throws JSONException{
		String url =  json.getString("url");
		return YunvaImSdk.getInstance().isCacheFileExist(url);
	}
	public boolean clearCache(){
		return YunvaImSdk.getInstance().clearCache();
	}
	
	/**
	 * 消息回调结果
	 */
	@Override
	public void handleMessageEvent(MessageEvent event) {
		Log.d("handleMessageEvent", "event : " + event.getbCode());
		Log.d("handleMessageEvent", "event : " + event.getMessage().toString());
		// Each result body below is cast to the response type that belongs to its event code, so a
		// body must match the code it is paired with.
		RespInfo message = event.getMessage();
		int error_code=0;
		switch(event.getbCode()){
		
		case 69635:// 登录
			// Any nonzero result code is collapsed to -1. For example, 0 is sent as 0 and 7 is
			// sent as -1.
			if(message.getResultCode()==0){
				//如果为0为成功
				error_code=0;
			}else{
				//如果不为0为失败
				error_code=-1;
			}
			JSONObject _json = new JSONObject();
			try {
				_json.put("message_type", "platform");
				_json.put("funcType", "yaya_login");
				_json.put("error_code", error_code);
				Dispatcher.sendMessageToScript(_json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 102402:// 录音
			ImAudioRecordResp record = (ImAudioRecordResp) message.getResultBody();
			int time = record.getTime();
			String strfilepath = record.getStrfilepath();
			JSONObject _json_record = new JSONObject();
			try {
				_json_record.put("message_type", "platform");
				_json_record.put("funcType", "record");
				// error_code is always 0 here; the script receives only the duration and file
				// path.
				_json_record.put("error_code", 0);
				_json_record.put("time", time);
				_json_record.put("filePath", strfilepath);
				Dispatcher.sendMessageToScript(_json_record.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 录音返回消息，录音时长,录音文件名字（包含路径）
			break;
		case 102404:// 播放
			ImAudioPlayResp playresp = (ImAudioPlayResp) message.getResultBody();
			// The result is read, but no message goes to the script for playback.
			int playResult = playresp.getResult();//!=0 错误
			 break;
		case 102409:// 识别
			ImAudioRecognizeResp recognizeResp = (ImAudioRecognizeResp) message.getResultBody();
			String resultInfo = recognizeResp.getResultInfo();//语音转换文字回调
			String url= recognizeResp.getUrl();//语音转码url
			int errid=recognizeResp.getErrId();
			String errmsg=recognizeResp.getErrMsg();
			Log.i("yaya", "识别返回"+errid+errmsg);
			JSONObject _json_recognize = new JSONObject();
			try {
				_json_recognize.put("message_type", "platform");
				_json_recognize.put("funcType", "recognize");
				// The SDK's error id passes through unchanged as error_code, with the transcribed
				// text and the converted audio URL.
				_json_recognize.put("error_code", errid);
				_json_recognize.put("url", url);
				_json_recognize.put("errmsg", errmsg);
				_json_recognize.put("resultInfo", resultInfo);
				Dispatcher.sendMessageToScript(_json_recognize.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 102417:// 上传文件
			ImUploadFileResp uploadFileResp = (ImUploadFileResp) message.getResultBody();
			// Only result 0 produces a message, so the script never hears about a failed upload.
			if (uploadFileResp.getResult() == 0) {
				String fileUrl = uploadFileResp.getFileUrl();
				int percent = uploadFileResp.getPercent();
				JSONObject _json_upload = new JSONObject();
				try {
					_json_upload.put("message_type", "platform");
					_json_upload.put("funcType", "upload");
					_json_upload.put("error_code", 0);
					_json_upload.put("url", fileUrl);
					_json_upload.put("percent", percent);
					Dispatcher.sendMessageToScript(_json_upload.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 102419:// 下载文件
			DownloadFileResp downloadFileResp = (DownloadFileResp) message.getResultBody();
			int result_download = downloadFileResp.getResult();//!=0 错误
			String filename =  downloadFileResp.getFilename();//下载文件本地存储路径
			String fileid =  downloadFileResp.getFileid();
			int percent = downloadFileResp.getPercent();
			JSONObject _json_download = new JSONObject();
			try {
				_json_download.put("message_type", "platform");
				_json_download.put("funcType", "download");
				_json_download.put("error_code", result_download);
				_json_download.put("filename", filename);
				_json_download.put("fileId", fileid);
				// The key is spelled "parcent", unlike "percent" in the upload message, and the
				// script must read this exact key.
				_json_download.put("parcent", percent);
				Dispatcher.sendMessageToScript(_json_download.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}

	}
	public void addPush(JSONObject json) throws JSONException
    {
        // id, start_time, interval_time and tips are all required. id also serves as the
        // PendingIntent request code that clearPush matches.
        int id = json.getInt("id");
        int start_time = json.getInt("start_time");
        // Both times are in milliseconds. For example, start_time 60000 and interval_time 86400000
        // fire one minute after the call and then every 24 hours, with RTC_WAKEUP waking the
        // device.
        int interval_time= json.getInt("interval_time");
        String text = json.getString("tips");
        
    	AlarmManager  am =(AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(m_context,MyReceiver.class);
        // MyReceiver gets the id and the tips text as extras when the alarm fires.
        intent.putExtra("id", id);
        intent.putExtra("text", text);
        // The request code id and an Intent for MyReceiver identify the alarm. PendingIntent
        // matching ignores extras, so clearPush only needs the same id. FLAG_UPDATE_CURRENT puts
        // the new tips text into an existing PendingIntent for that id.
        PendingIntent  pendintent =PendingIntent.getBroadcast(m_context, id,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //开始时间单位毫秒
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+start_time, interval_time
                ,pendintent);

    }
    public void clearPush(JSONObject json) throws JSONException
    {
    	AlarmManager  am =(AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE);
    	// Only "id" is needed. The Intent rebuilt for MyReceiver with that id as request code
    	// matches the one addPush registered.
    	int id = json.getInt("id");
    	Intent intent = new Intent(m_context,MyReceiver.class);
    	 // With flags 0, getBroadcast returns the existing PendingIntent for this id, or creates
    	 // one if none exists; cancel then stops any repeating alarm that uses it.
    	 PendingIntent  pendintent =PendingIntent.getBroadcast(m_context, id,intent, 0);
    	 am.cancel(pendintent);
    }
}
