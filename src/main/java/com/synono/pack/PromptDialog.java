/*
 * Shows a prompt dialog with two buttons and turns a status broadcast into a confirm or cancel
 * call on a DialogListener. createView inflates the layout, sets the cancel callback and registers
 * the dialog on the Bus. bindEvents wires the buttons and registers the broadcast receiver, so it
 * relies on the buttons that createView found. The receiver sets callbackPending when
 * NetworkUtils.isConnected() is true and confirms at once while ready is false; otherwise
 * onResumeEvent confirms later. dismiss removes both the Bus registration and the receiver.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.synono.fxsdk.framework.xbus.Bus;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

public class PromptDialog
  extends BaseDialog<PromptDialog>
{
  public Button confirmButton;
  public Button settingsButton;
  /**
   * Set by the receiver when NetworkUtils.isConnected() was true on the last matching broadcast,
   * and cleared when it was false; onResumeEvent confirms only while it is set.
   */
  public boolean callbackPending = false;
  /**
   * True from a PauseEvent until the next ResumeEvent; while true, the receiver leaves the
   * confirmation to onResumeEvent.
   */
  public boolean ready = false;
  public DialogListener listener;
  /**
   * Kept so unregisterStatusReceiver can remove it from the application context; each
   * registerStatusReceiver call replaces it.
   */
  public BroadcastReceiver statusReceiver;
  
  public PromptDialog(Activity activity, DialogListener listener)
  {
    super(activity, false);
    this.listener = listener;
  }
  
  public static void showDialog(Activity activity, DialogListener listener)
  {
    // Builds, styles and shows the dialog in one chain; the listener later gets onConfirm or
    // onCancel.
    new PromptDialog(activity, listener).setStyle(new DialogShowAnimation()).setAnimation(new DialogDismissAnimation()).setTouchOutsideEnabled(true).show();
  }
  
  @Override
  public View createView()
  {
    View view = LayoutInflater.from(this.context).inflate(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[] {}, new byte[] {}), this.context), null);
    this.confirmButton = view.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[] {}, new byte[] {}), this.context));
    this.settingsButton = view.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[] {}, new byte[] {}), this.context));
    setCanceledOnTouchOutside(false);
    setCancelable(true);
    // A cancel, such as a back press, reports onCancel to the listener when one is set.
    setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      @Override
      public void onCancel(DialogInterface dialog)
      {
        if (PromptDialog.this.listener != null) {
          PromptDialog.this.listener.onCancel();
        }
      }
    });
    // Lets onResumeEvent and onReadyEvent receive events; dismiss undoes this registration.
    Bus.getDefault().register(this);
    return view;
  }
  
  @Override
  public void bindEvents()
  {
    this.settingsButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        NetworkUtils.openSettings();
      }
    });
    this.confirmButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The confirm button dismisses without calling the listener and posts a default ExitResult
        // on the Bus instead.
        PromptDialog.this.dismiss();
        Bus.getDefault().post(ExitResult.createDefault());
      }
    });
    registerStatusReceiver();
  }
  
  public final void unregisterStatusReceiver()
  {
    if (this.statusReceiver != null) {
      try
      {
        // The receiver was registered on the application context, so it must be removed from that
        // same context. The field is not cleared afterwards, so a second call throws, and the
        // exception is printed and ignored.
        this.context.getApplicationContext().unregisterReceiver(this.statusReceiver);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public final void registerStatusReceiver()
  {
    // Removes any earlier receiver first, so repeated calls leave only one registered.
    unregisterStatusReceiver();
    this.statusReceiver = new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        try
        {
          if (intent.getAction().equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})))
          {
            if (NetworkUtils.isConnected())
            {
              callbackPending = true;
              // Finish right away unless the confirmation has to wait for the next event
              if ((listener != null) && (!ready))
              {
                PromptDialog.this.dismiss();
                listener.onConfirm();
              }
            }
            else
            {
              callbackPending = false;
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          // Any exception while handling the broadcast dismisses the dialog and reports a cancel.
          if (listener != null)
          {
            PromptDialog.this.dismiss();
            listener.onCancel();
          }
        }
      }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
    this.context.getApplicationContext().registerReceiver(this.statusReceiver, filter);
  }
  
  @Override
  public void dismiss()
  {
    super.dismiss();
    // Detaching from the Bus and the receiver after closing stops later events from reaching this
    // dialog.
    Bus.getDefault().unregister(this);
    unregisterStatusReceiver();
  }
  
  @BusReceiver(mode=Bus.EventMode.Main)
  public void onResumeEvent(ResumeEvent event)
  {
    this.ready = false;
    // Confirms a connection that was seen while ready was true.
    if ((this.callbackPending) && (this.listener != null))
    {
      dismiss();
      this.listener.onConfirm();
    }
  }
  
  @BusReceiver(mode=Bus.EventMode.Main)
  public void onReadyEvent(PauseEvent event)
  {
    this.ready = true;
  }
  
  public interface DialogListener
  {
    void onConfirm();
    
    void onCancel();
  }
}
