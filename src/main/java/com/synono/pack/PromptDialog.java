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
  public boolean callbackPending = false;
  public boolean ready = false;
  public DialogListener listener;
  public BroadcastReceiver statusReceiver;
  
  public PromptDialog(Activity paramActivity, DialogListener paramDialogListener)
  {
    super(paramActivity, false);
    this.listener = paramDialogListener;
  }
  
  public static DialogListener getListener(PromptDialog paramPromptDialog)
  {
    return paramPromptDialog.listener;
  }
  
  public static boolean isReady(PromptDialog paramPromptDialog)
  {
    return paramPromptDialog.ready;
  }
  
  public static boolean setCallbackPending(PromptDialog paramPromptDialog, boolean paramBoolean)
  {
    paramPromptDialog.callbackPending = paramBoolean;
    return paramBoolean;
  }
  
  public static void showDialog(Activity paramActivity, DialogListener paramDialogListener)
  {
    new PromptDialog(paramActivity, paramDialogListener).setStyle(new DialogStyle()).setAnimation(new DialogAnimation()).setTouchOutsideEnabled(true).show();
  }
  
  @Override
  public View createView()
  {
    Object localObject = LayoutInflater.from(this.context).inflate(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[] {}, new byte[] {}), this.context), null);
    this.confirmButton = ((Button)((View)localObject).findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[] {}, new byte[] {}), this.context)));
    this.settingsButton = ((Button)((View)localObject).findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[] {}, new byte[] {}), this.context)));
    setCanceledOnTouchOutside(false);
    setCancelable(true);
    setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      @Override
      public void onCancel(DialogInterface paramAnonymousDialogInterface)
      {
        if (PromptDialog.this.listener != null) {
          PromptDialog.this.listener.onCancel();
        }
      }
    });
    Bus.getDefault().register(this);
    return (View)localObject;
  }
  
  @Override
  public void bindEvents()
  {
    this.settingsButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        AccountManager.openSettings();
      }
    });
    this.confirmButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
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
        this.context.getApplicationContext().unregisterReceiver(this.statusReceiver);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
  
  public final void registerStatusReceiver()
  {
    unregisterStatusReceiver();
    this.statusReceiver = new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent)
      {
        try
        {
          if (paramAnonymousIntent.getAction().equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {})))
          {
            if (AccountManager.isConnected())
            {
              PromptDialog.setCallbackPending(PromptDialog.this, true);
              // Finish right away unless the confirmation has to wait for the next event
              if ((PromptDialog.getListener(PromptDialog.this) != null) && (!PromptDialog.isReady(PromptDialog.this)))
              {
                PromptDialog.this.dismiss();
                PromptDialog.getListener(PromptDialog.this).onConfirm();
              }
            }
            else
            {
              PromptDialog.setCallbackPending(PromptDialog.this, false);
            }
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          if (PromptDialog.getListener(PromptDialog.this) != null)
          {
            PromptDialog.this.dismiss();
            PromptDialog.getListener(PromptDialog.this).onCancel();
          }
        }
      }
    };
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
    this.context.getApplicationContext().registerReceiver(this.statusReceiver, localIntentFilter);
  }
  
  @Override
  public void dismiss()
  {
    super.dismiss();
    Bus.getDefault().unregister(this);
    unregisterStatusReceiver();
  }
  
  @BusReceiver(mode=Bus.EventMode.Main)
  public void onConfirmEvent(ConfirmEvent paramConfirmEvent)
  {
    this.ready = false;
    if ((this.callbackPending) && (this.listener != null))
    {
      dismiss();
      this.listener.onConfirm();
    }
  }
  
  @BusReceiver(mode=Bus.EventMode.Main)
  public void onReadyEvent(PauseEvent paramPauseEvent)
  {
    this.ready = true;
  }
  
  public static abstract interface DialogListener
  {
    public abstract void onConfirm();
    
    public abstract void onCancel();
  }
}
