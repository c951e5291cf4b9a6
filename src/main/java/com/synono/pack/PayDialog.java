/*
 * Runs a payment flow for one order string. The order is parsed into parameters, the payment
 * channels are fetched from the server, and the user picks one of two options; tapping pay asks
 * the server for a pay URL for that channel. That URL either starts an external activity for a
 * result or is loaded in the embedded WebView, where Alipay's PayTask intercepts H5 payment pages.
 * Results come back as an ActivityResultEvent on the Bus or through the H5 callback, and both lead
 * to a server-side order status check. Each terminal outcome posts a PayDialogResult on the Bus
 * and calls dismiss, which clears pending handler work and unregisters from the Bus that the
 * constructor registered with.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.synono.fxsdk.core.sdk.ads.JYAds;
import com.synono.fxsdk.framework.xbus.Bus;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayDialog extends BaseDialog<PayDialog>{
	/**
	 * Main-looper handler. It moves callback work onto the UI thread and schedules the delayed
	 * status recheck and the pay-flag reset; dismiss removes everything still pending on it.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());
	public TextView titleText, priceText;
	public ImageView option1Icon, option2Icon;
	public RelativeLayout closeLayout, option1Layout, option2Layout;
	public Button payButton;
	public Activity activity;
	public String orderInfo = null, productName, price;
	/**
	 * Filled asynchronously by requestPayParams and indexed by selectedPayWay in requestPayOrder;
	 * it stays null until the channel request succeeds.
	 */
	public JSONArray payChannels = null;
	public Map<String, String> params = null;
	/**
	 * Static, so it is shared by every PayDialog instance. It blocks repeated pay taps and is
	 * cleared 2 seconds after each tap.
	 */
	public static boolean paying = false;
	/**
	 * 0 means the first option and 1 the second; the same value indexes payChannels and selects
	 * the event label in onPayCompleted.
	 */
	public int selectedPayWay = 0;
	/**
	 * Passed to startActivityForResult; onPayResultEvent reacts only to events carrying this code.
	 */
	public static final int REQUEST_CODE = 1992;
	public LinearLayout loadingLayout;
	public WebView webView;
	/**
	 * Cleared on each pay tap so checkOrderStatus retries at most once per attempt.
	 */
	public boolean statusRechecked = false;
	/**
	 * Checked with isPackageInstalled before the WebView is loaded; LAUNCH_PACKAGE is checked the
	 * same way before an intent is launched.
	 */
	public final static String ALIPAY_PACKAGE = StringDecoder.decode(new byte[]{}, new byte[]{});// 根据包名判断
	public final static String LAUNCH_PACKAGE = StringDecoder.decode(new byte[]{}, new byte[]{});// 根据包名判断

	/**
	 * Registers with the Bus so onPayResultEvent receives activity results; the matching
	 * unregister happens only in dismiss.
	 */
	public PayDialog(Activity activity, String orderInfo) {
		super(activity, false);
		this.activity = activity;
		this.orderInfo = orderInfo;

		// 注册事件接收
		Bus.getDefault().register(this);
	}

	@Override
	public View createView() {
		// Layout and view ids are looked up by name at runtime through ResourceUtils, not through
		// generated R fields.
		View contentView = LayoutInflater.from(this.context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context), null);

		this.closeLayout = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
		this.titleText = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
		this.priceText = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
		this.option1Layout = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
		this.option2Layout = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
		this.option1Icon = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
		this.option2Icon = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
		this.payButton = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
		this.loadingLayout = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
		this.webView = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));

		return contentView;
	}

	@Override
	public void bindViews() {
		// The dialog cannot be closed by back or by touching outside it, so every exit goes
		// through a path that posts a result.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		// Resets the shared static flag in case an earlier dialog left it set.
		setPaying(false);
		// The loading view shows until a payment page is loaded; the web view stays hidden until
		// loadWebUrl runs.
		this.loadingLayout.setVisibility(View.VISIBLE);
		this.webView.setVisibility(View.GONE);
		// 获取参数
		this.params = DeviceInfoJson.parseToMap(this.orderInfo);
		// URLDecoder.decode dereferences its argument, so the order string must contain the
		// product-name entry.
		this.productName = URLDecoder.decode(this.params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
		this.price = this.params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
		
		// Asynchronous: payChannels is filled only when this request succeeds.
		this.requestPayParams();

		this.option1Icon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
		this.option2Icon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));

		this.titleText.setText(this.productName);
		// The displayed price is a string resource followed by the raw price value from the order.
		this.priceText.setText(this.activity.getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.activity)) + this.price);

		this.closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for confirmation first. Confirm posts result code 105 and dismisses; cancel
				// leaves the dialog open.
				ToastUtils.showConfirm(PayDialog.this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), true, new ConfirmDialog.ConfirmListener() {
					@Override
					public void onConfirm() {
						Bus.getDefault().post(PayDialogResult.fromCodeAndMessage(105, StringDecoder.decode(new byte[]{}, new byte[]{})));
						dismiss();
					}

					@Override
					public void onCancel() {
					}
				});
				
			}
		});


		this.option1Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swaps the two icons to mark option 1 as selected; option 2's listener does the
				// reverse and sets 1.
				option1Icon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), PayDialog.this.context));
				option2Icon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), PayDialog.this.context));
				selectedPayWay = 0;
			}
		});

		this.option2Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				option2Icon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), PayDialog.this.context));
				option1Icon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), PayDialog.this.context));
				selectedPayWay = 1;
			}
		});

		this.payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Example: a tap at 0 ms sets the flag and sends the order request. Another tap at
				// 1500 ms only shows a toast. At 2000 ms the flag is cleared whether or not the
				// request has finished.
				if(!PayDialog.isPaying()) {
					setPaying(true);
					requestPayOrder();
					// Gives the new attempt its own single status retry.
					statusRechecked = false;
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							setPaying(false);
						}
					}, 2000);
				} else {
					ToastUtils.show(PayDialog.this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});
	}

	/**
	 * 关闭弹窗
	 */
	@Override
    public void dismiss() {
		// Removing every callback stops a queued recheck or result runnable from running after
		// close, and unregistering stops further Bus events.
		super.dismiss();
		if (null != this.handler) {
			this.handler.removeCallbacksAndMessages(null);
		}
		this.webView = null;
		Bus.getDefault().unregister(this);
    }
	
	/**
	 * 请求支付方式列表
	 */
	public final void requestPayParams(){
		// On success it stores the channel array. A parse failure or network error only shows a
		// toast and leaves the dialog open.
		PayWaysRequest params = new PayWaysRequest(this.params);
		Sdk.getHttpManager().execute(params, new HttpCallbacks.Callback<ApiResponse>() {
			@Override
			public void onSuccess(ApiResponse result) {
				try {
					payChannels = new JSONArray(result.data);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.show(PayDialog.this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.show(PayDialog.this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			@Override
			public void onCancelled(HttpCallbacks.CancelReason cancelReason) {
			}

			@Override
			public void onFinished() {
			}
		});
	}


	/**
	 * 支付失败
	 */
	public final void onPayFailed() {
		// Work is posted to the main-thread handler so the Bus post, toast and dismiss run on the
		// UI thread whatever thread calls this.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				// Failure uses code 105, the same code as closing the dialog by confirmation.
				Bus.getDefault().post(PayDialogResult.fromCodeAndMessage(105, StringDecoder.decode(new byte[]{}, new byte[]{})));
				ToastUtils.show(PayDialog.this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
				dismiss();
			}
		});
	}
	
	/**
	 * 支付已取消
	 */
	public final void onPayCancelled() {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				// Cancellation is reported with code 104.
				Bus.getDefault().post(PayDialogResult.fromCodeAndMessage(104, StringDecoder.decode(new byte[]{}, new byte[]{})));
				ToastUtils.show(PayDialog.this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
				dismiss();
			}
		});
	}

	/**
	 * 获取支付订单
	 */
	public final void requestPayOrder() {
		try {
			// getJSONObject throws JSONException when the index is out of range; for example, if
			// only one channel was returned and option 2 is chosen, index 1 throws, no request is
			// sent, and the catch below only prints the trace.
			JSONObject payChannel = payChannels.getJSONObject(this.selectedPayWay);
			ChannelPayRequest params = new ChannelPayRequest(this.params, payChannel.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), payChannel.getString(StringDecoder.decode(new byte[]{}, new byte[]{}))); 
			Sdk.getHttpManager().execute(params, new HttpCallbacks.Callback<ApiResponse>() {
				@Override
				public void onSuccess(ApiResponse result) {
					try {
						JSONObject data = new JSONObject(result.data);
						// The response must contain the URL field; its prefix decides between an
						// intent launch and loading the URL in the WebView.
						String reqUrl = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
						// 根据地址判断
						if(reqUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
							launchIntentUri(reqUrl);
						} else {
							loadWebUrl(reqUrl);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.show(PayDialog.this.context, StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					ToastUtils.show(PayDialog.this.context, StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onCancelled(HttpCallbacks.CancelReason cancelReason) {
				}

				@Override
				public void onFinished() {
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    
    /**
     * 查询支付状态 
     */
    public final void scheduleStatusCheck() {
    	// Posting makes the status request start from the main thread, including when this is
    	// called from the H5 pay callback.
    	handler.post(new Runnable() {
			@Override
			public void run() {
				checkOrderStatus();
			}
    	});
    }

    
    /**
     * 支付订单完成
     */
	public final void onPayCompleted() {
		// The timestamp in milliseconds is only a default; it is replaced by the order parameter's
		// value.
		String orderId = String.valueOf(System.currentTimeMillis());
        try {
        	orderId = this.params.get(StringDecoder.decode(new byte[]{}, new byte[]{})); 
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
		// Both branches report the same purchase but pass a different label depending on the
		// selected option.
		if (this.selectedPayWay == 0) {
			JYAds.getInstance().onEvPay(this.activity, orderId, this.productName, StringDecoder.decode(new byte[]{}, new byte[]{}), this.price);
		} else {
			JYAds.getInstance().onEvPay(this.activity, orderId, this.productName, StringDecoder.decode(new byte[]{}, new byte[]{}), this.price);
		}
		ToastUtils.show(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Success is announced on the Bus and the dialog then closes itself.
		Bus.getDefault().post(PayDialogResult.success(StringDecoder.decode(new byte[]{}, new byte[]{}))); 
		this.dismiss();
	}

	/**
	 * 检查订单状态 
	 */
	public final void checkOrderStatus() {
		// Trace: a matching status calls onPayCompleted. The first non-matching status sets
		// statusRechecked and checks again 1000 ms later. A second non-matching status saves the
		// record with submitPayParams, shows a toast and leaves the dialog open. Parse or network
		// errors call showErrorAndClose.
		OrderStatusRequest params = new OrderStatusRequest(this.params);
		Sdk.getHttpManager().execute(params, new HttpCallbacks.Callback<ApiResponse>() {
			@Override
			public void onSuccess(ApiResponse result) {
				try {
					JSONObject data = new JSONObject(result.data);
					// 根据返回状态判断
					if (data.getString(StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
						onPayCompleted();
					} else if(!statusRechecked) { // 判断是否有二次查询请求
						statusRechecked = true;
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								checkOrderStatus();
							}
						}, 1000);
					} else {
						// 提交支付参数
						submitPayParams();
						ToastUtils.show(PayDialog.this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showErrorAndClose();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				showErrorAndClose();
			}

			@Override
			public void onCancelled(HttpCallbacks.CancelReason cancelReason) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
	

	/**
	 * 提交支付参数
	 */
	public final void submitPayParams() {
		try {
			// Collects two order fields, the selected option, the name, the price and a constant 0
			// into one JSON object, which SdkState.saveRecord stores.
			JSONObject paramsJson = new JSONObject();
			paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.params.get(StringDecoder.decode(new byte[]{}, new byte[]{}))); 
			paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
			paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.selectedPayWay);
			paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.productName);
			paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.price);
			paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
			SdkState.saveRecord(paramsJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 抛出错误，并关闭
	 */
	public final void showErrorAndClose() {
		// Errors are reported with code 108 before the dialog closes.
		ToastUtils.show(PayDialog.this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
		Bus.getDefault().post(PayDialogResult.fromCodeAndMessage(108, StringDecoder.decode(new byte[]{}, new byte[]{}))); 
		this.dismiss();
	}

	/**
	 * 加载url
	 */
	public final void loadWebUrl(String url) {
		try {
            // Without the package the method returns early with a toast, so the dialog stays open
            // on the loading view.
            if (!isPackageInstalled(this.context, ALIPAY_PACKAGE)) {
            	ToastUtils.show(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            	return;
            }
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.dismiss();
		}
		// The custom client sees each navigation so PayTask can try to intercept it.
		this.webView.setWebViewClient(new PayWebViewClient());
		WebSettings webSettings = this.webView.getSettings();
		// JavaScript, window opening and DOM storage are enabled for the payment page, and file
		// access is turned off.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
		webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
		webSettings.setSupportMultipleWindows(true);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true); 
		webSettings.setDomStorageEnabled(true); 
		webSettings.setGeolocationEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setGeolocationEnabled(true);
		// setMixedContentMode exists only from API 21, so it is guarded by the SDK version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// 这个是设置webview背景透明的方法
		this.webView.setBackgroundColor(Color.TRANSPARENT);
		// The web view is shown only now, after it has been configured.
		this.webView.setVisibility(View.VISIBLE);
		this.webView.loadUrl(url);
	}
	
	/**
	 * 调用第三方支付
	 */
	public final void launchIntentUri(String uri) {
		try {
			// Implicit intent with the pay URI as its data. Because it is started for a result
			// with REQUEST_CODE, its outcome arrives back as an ActivityResultEvent.
			Intent landIntent = new Intent();
			landIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
			landIntent.setData(Uri.parse(uri));
			if (isPackageInstalled(this.context, LAUNCH_PACKAGE)) {
				this.activity.startActivityForResult(landIntent, REQUEST_CODE);
			}  else  {
	        	ToastUtils.show(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
		}  catch (Exception e) {
			e.printStackTrace();
			// Any failure in building or starting the intent shows a toast and closes the dialog.
			ToastUtils.show(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.dismiss();
		} 
	}
	
	/**
	 * 判断是否安装应用
	 */
	public final boolean isPackageInstalled(Context context, String packageName) {
        // An empty name counts as not installed. With GET_UNINSTALLED_PACKAGES, an app that was
        // uninstalled but kept its data can still be found.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName,
            		PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
	

	/**
	 * 判断是否可以识别Intent
	 */
	public final boolean canResolveIntent(Context context, Intent intent) {
		// True only when both arguments are non-null and at least one activity can handle the
		// intent.
		return null != context && null != intent
				&& context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
	}
	

	/**
	 * 支付宝H5支付拦截器
	 */
	public class PayWebViewClient extends WebViewClient {
		/**
		 * payInterceptorWithUrl returns whether PayTask took over the URL. If it did, PayTask
		 * reports later through onPayResult. If not, the URL is loaded in this same view through
		 * the handler and true is returned to consume the navigation.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
			PayTask task = new PayTask(PayDialog.this.activity);
			final String url = request.getUrl().toString();
			boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
				@Override
				public void onPayResult(final H5PayResultModel result) {
					// One result code is ignored. Others map to cancel, fail or a status check,
					// and any unrecognised code also falls through to a status check, so the
					// server status decides the outcome.
					if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result.getResultCode())) {
						if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result.getResultCode())) {
							onPayCancelled();
						} else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result.getResultCode())) {
							onPayCancelled();
						} else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result.getResultCode())) {
							onPayFailed();
						} else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result.getResultCode())) {
							onPayCancelled();
						} else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result.getResultCode())) {
							scheduleStatusCheck();
						} else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result.getResultCode())) {
							scheduleStatusCheck();
						} else {
							scheduleStatusCheck();
						}
					}
				}
			});
			if(!isIntercepted){
				handler.post(new Runnable() {
					@Override
					public void run() {
						view.loadUrl(url);
					}
				});
				return true;
			}
			// Reached only when PayTask intercepted the URL; the decision is left to the default
			// WebViewClient behaviour.
			return super.shouldOverrideUrlLoading(view, request);
		}
	}


	/**
	 * 接收活动返回结果
	 */
	@BusReceiver(mode = Bus.EventMode.Main)
	public void onPayResultEvent(ActivityResultEvent event) {
		// Only results for the intent started in launchIntentUri trigger a status check; Main mode
		// delivers the event on the main thread.
		if (event.getRequestCode() == REQUEST_CODE) {
			checkOrderStatus();
		}
	}

	/**
	 * Writes are synchronized, but isPaying reads the field without taking the lock.
	 */
	public static synchronized void setPaying(boolean paying) {
		PayDialog.paying = paying;
	}

	public static boolean isPaying() {
		return paying;
	}
}
