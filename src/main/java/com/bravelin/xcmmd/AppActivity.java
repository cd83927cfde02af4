/*
 * Bridges the Cocos2d-x native game to Android dialogs, the TalkingData analytics library and two
 * carrier billing SDKs. Native code calls the static methods here, and they use the activity
 * stored in `instance` as their Context, so onCreate has to run first. A purchase runs in this
 * order: buyGiftBox stores the product id in buyID and makes a new TDGABuyId, then `simID` picks
 * GameInterface, the dcLoader Utils pay call, or an error dialog. The billing callback reports a
 * charge request and then calls buyIsOK or buyIsNotOK, which use buyID to pick the native result
 * callback. Because buyID and TDGABuyId are static, every stage of a purchase reads the values set
 * by the most recent buyGiftBox call.
 */
package com.bravelin.xcmmd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameInterface.IPayCallback;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;
import com.unicom.dcLoader.Utils.UnipayPayResultListener;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
	
	/**
	 * Holds the product id of the purchase in progress. buyIsOK and buyIsNotOK read it to choose
	 * which native callback receives the result.
	 */
	static public int buyID=0;
	/**
	 * Set only in onCreate. It is null before then, so any static helper called earlier has no
	 * Context for its dialogs or SDK calls.
	 */
	static public AppActivity instance;
	
	static{
		// Runs when the class is initialized, so the native library is loaded before any of the
		// native methods below can be called.
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Read only in onCreate. It starts as true, so native code receives setSound(1) unless
	 * something changes this field before the activity is created.
	 */
	static public boolean isSound=true;
	/**
	 * Receives 1 for sound on and 0 for sound off, as passed from onCreate.
	 */
	static public native void setSound(int soundOn);
	
	/**
	 * Called with the value given to testFunWithInt, and only after the user confirms the exit
	 * dialog.
	 */
	static public native void callCplusMethod(int value);
	
	/**
	 * This native overload takes an int and is a different method from the Java buyIsOK() with no
	 * arguments. It receives 0 on success and 404 on failure for products that have no
	 * screen-specific callback.
	 */
	static public native void buyIsOK(int resultCode);
	
	static public native void buyIsOKInPause(int resultCode);
	
	static public native void buyIsOKInOver(int resultCode);
	
	static public native void buyIsOKInCZLB(int resultCode);
	
	static public native void buyIsOKInShop(int resultCode);
	
	//GA****************************************************************************
	
	static public TDGAAccount account;
	/**
	 * Set to the TalkingData device id in onCreate. It is used as the account key and as the
	 * prefix of every transaction id.
	 */
	static public String TDGAUserID="";
	/**
	 * Rebuilt at the start of each purchase. The charge request in the billing callback and the
	 * charge success in buyIsOK both pass this value, so it links the two analytics events.
	 */
	static public String TDGABuyId="";
	/**
	 * Passed to TalkingDataGA.init and to every onChargeRequest call as the channel argument.
	 */
	static public String TDGAChannelId="应用宝";
	/**
	 * Supplies the random suffix of TDGABuyId.
	 */
	static public Random rand=new Random();

    static public int simID=-1;//0：移动计费，1：联通计费，其他：不支持计费
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Assigned before any purchase can start. buyGiftBox uses it to choose the billing SDK for
		// every product.
		simID=Tools.getSimID(this);
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", TDGAChannelId);
		instance=this;
		
		// GameInterface is initialized based on CmgameApplication.simID, which is a separate field
		// from the AppActivity.simID assigned just above.
		if (CmgameApplication.simID==0) {
		GameInterface.initializeApp(this);
		}
		
		// Sends the initial sound state to native code. The native library is already loaded
		// because the static block ran when the class was initialized.
		if (isSound) 
			setSound(1);
		else 
		setSound(0);
		
		
		// The account is keyed by device id and is only created here. setUserLevel and setMaxLevel
		// dereference `account`, so they need this line to have run.
		TDGAUserID=TalkingDataGA.getDeviceId(this);
		account=TDGAAccount.setAccount(TDGAUserID);
		account.setAccountType(TDGAAccount.AccountType.TYPE1);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below so that TalkingData sees session start and end in
		// step with the activity lifecycle.
		TalkingDataGA.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		TalkingDataGA.onPause(this);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// 8位模板缓冲
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	
	
	/**
	 * Asks the user to confirm exiting. The dialog has to be built on the main looper. The value
	 * is passed back to native code only when the user confirms, and cancelling does nothing.
	 */
	static public void testFunWithInt(final int value){
		// Only the dialog construction goes into this Runnable. The caller returns right away, and
		// the user's answer reaches native code later.
		Runnable runnable=new Runnable() {
			
			@Override
			public void run() {
				new AlertDialog.Builder(instance).setTitle("退出")
				.setMessage("确认退出")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				})
				.setNeutralButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Runs on the main thread because the dialog was shown from the posted
						// Runnable, so native code gets this call on the UI thread.
						callCplusMethod(value);	
					}
				}).show();
			}
		};
	
	new Handler(Looper.getMainLooper()).post(runnable);
	
}
	
	
	/**
	 * The argument is ignored. This calls the China Mobile GameInterface even when simID is
	 * not 0.
	 */
	static public void moreGame(int unused){
		// Uses `instance` as the Context, so it depends on onCreate having run.
		GameInterface.viewMoreGames(instance);
	}
	
	//GA****************************************************************************************
	//设置用户等级
	static public void setUserLevel(int level){
		
		// Throws a NullPointerException if called before onCreate, because `account` is only
		// assigned there.
		account.setLevel(level);
	}
	//用年龄字段记录最高关卡
	static public void setMaxLevel(int maxLevel){
		
		account.setAge(maxLevel);
	}
	/**
	 * Maps item indexes 0 to 29 to a TalkingData item purchase. Each report has quantity 1 and a
	 * fixed price from the table. For example, itemId 7 reports its item with price 400. Any index
	 * outside 0 to 29 reports nothing.
	 */
	static public void buyXNDJ(int itemId){
		
	    switch (itemId) {
	       case 0:
		   TDGAItem.onPurchase("1级蓝猫", 1, 20);
		   break;
	       case 1:
		   TDGAItem.onPurchase("2级蓝猫", 1, 100);
		   break;
	       case 2:
		   TDGAItem.onPurchase("3级蓝猫", 1, 200);
		   break;
	       case 3:
		   TDGAItem.onPurchase("4级蓝猫", 1, 300);
		   break;
	       case 4:
		   TDGAItem.onPurchase("5级蓝猫", 1, 400);
		   break;
	       case 5:
	       TDGAItem.onPurchase("1级黄猫", 1, 40);
	       break;
	       case 6:
	       TDGAItem.onPurchase("2级黄猫", 1, 200);
	       break;
	       case 7:
	       TDGAItem.onPurchase("3级黄猫", 1, 400);
	       break;
	       case 8:
	       TDGAItem.onPurchase("4级黄猫", 1, 600);
	       break;
	       case 9:
	       TDGAItem.onPurchase("5级黄猫", 1, 800);
	       break;
	      case 10:
	      // Index 10 and index 29 both report a price of 0.
	      TDGAItem.onPurchase("1级红猫", 1, 0);
	      break;
	      case 11:
	      TDGAItem.onPurchase("2级红猫", 1, 100);
	      break;
	      case 12:
	      TDGAItem.onPurchase("3级红猫", 1, 200);
	      break;
	      case 13:
	      TDGAItem.onPurchase("4级红猫", 1, 300);
	      break;
	      case 14:
	      TDGAItem.onPurchase("5级红猫", 1, 400);
	      break;
	      case 15:
	      TDGAItem.onPurchase("1级道具加成", 1, 20);
	      break;
	      case 16:
	      TDGAItem.onPurchase("2级道具加成", 1, 40);
	      break;
	      case 17:
	      TDGAItem.onPurchase("3级道具加成", 1, 80);
	      break;
	      case 18:
	      TDGAItem.onPurchase("4级道具加成", 1, 160);
	      break;
	      case 19:
	      TDGAItem.onPurchase("5级道具加成", 1, 320);
	      break;
	      case 20:
	      TDGAItem.onPurchase("1级大财神", 1, 80);
	      break;
	      case 21:
	      TDGAItem.onPurchase("2级大财神", 1, 100);
	      break;
	      case 22:
	      TDGAItem.onPurchase("3级大财神", 1, 200);
	      break;
	      case 23:
	      TDGAItem.onPurchase("4级大财神", 1, 300);
	      break;
	      case 24:
	      TDGAItem.onPurchase("5级大财神", 1, 400);
	      break;
	      case 25:
	      TDGAItem.onPurchase("体力上限", 1, 200);
	      break;
	      case 26:
	      TDGAItem.onPurchase("快速提示", 1, 5);
	      break;
	      case 27:
	      TDGAItem.onPurchase("加时十秒", 1, 12);
	      break;
	      case 28:
	      TDGAItem.onPurchase("双倍金币", 1, 3);
	      break;
	      case 29:
	      TDGAItem.onPurchase("双人游戏", 1, 0);
	      break;

	// Indexes that are not listed fall through to here and send nothing to TalkingData.
	default:
	    break;
	}
	
 }
	
	/**
	 * Only called from inside buyGiftBox's posted Runnable, so the dialog is built on the main
	 * thread. Pressing the button reports failure through buyIsNotOK, which still uses buyID to
	 * pick the callback.
	 */
	static public void tcCanotPay(){
		
		new AlertDialog.Builder(instance).setTitle("错误").setMessage("抱歉！暂不支持此类计费").setNeutralButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				buyIsNotOK();
			}
		}).show();
	}
			
	//***************************************************************************************
	static public void buyGiftBox(final int productId){
	
		// All billing work, including setting buyID and TDGABuyId, runs inside this Runnable on
		// the main looper and not on the caller's thread.
		Runnable runnable=new Runnable() {
			
			@Override
			public void run() {

		
			// Must be assigned before billing starts, because buyIsOK and buyIsNotOK read buyID
			// when the SDK callback fires. A second buyGiftBox call before that callback would
			// overwrite it.
			buyID=productId;		
			// The suffix is the absolute value of a remainder by 999, so it is between 0 and 998.
			// For example, nextInt() = -1234 gives -1234 % 999 = -235 and a suffix of 235. The
			// suffix is appended after the device id and the current milliseconds. Because the
			// remainder's magnitude is always below 999, Math.abs cannot overflow here.
			TDGABuyId=TDGAUserID+System.currentTimeMillis()+Math.abs(rand.nextInt()%999);
			// Products are matched one by one. A productId that no branch lists still sets buyID
			// and TDGABuyId, but it starts no billing and no native callback fires.
			if(productId==50) 
			{//体力补满
				// The same three-way choice is repeated in every product branch. simID 0 uses
				// GameInterface, simID 1 uses the Utils pay call, and any other value shows the
				// unsupported-billing dialog.
				if (simID==0) {
					IPayCallback billingCallback = new IPayCallback() {
				    @Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
						// A resultCode of 1 counts as success. Any other value is treated as
						// failure, and no analytics event is sent for a failure.
						if (resultCode == 1) {
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买体力补满", 6.0, "CNY",  0, TDGAChannelId);
							buyIsOK();// 补满的回调
						} else {
							buyIsNotOK();//不补满的回调
						}
				    }
				};
					// This product uses pay code "021" with GameInterface but "020" with the Utils
					// pay call, so the two SDKs' pay codes are set separately for each product.
					GameInterface.doBilling(instance, true, true, "021", null, billingCallback);
				}else if (simID==1) {
					// Here a flag of 1 counts as success. The other parameters are not used.
					Utils.getInstances().pay(instance, "020", new UnipayPayResultListener(){

						@Override
						public void PayResult(String paycode, int flag, int flag2,String error) {
							if(flag == 1){
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买体力补满", 6.0, "CNY",  0, TDGAChannelId);
								buyIsOK();// 补满的回调
							    }else {
							    	buyIsNotOK();//不补满的回调
							   }
						}
						
					});
				}else {
					// Shows the error dialog. The failure result only reaches native code when the
					// user presses its button.
					tcCanotPay();//计费错误的回调
				}
	
			} 
		else if (productId==0) {//VIP特权
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "VIP特权", 20.0, "CNY",  0, TDGAChannelId);
								buyIsOK();// VIP的回调
							} else {
								buyIsNotOK();//没有VIP的回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "002", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "002", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "VIP特权", 20.0, "CNY",  0, TDGAChannelId);
							buyIsOK();// VIP的回调
						   }else {
							   buyIsNotOK();//没有VIP的回调
						   }
					}
					
				});
			}else {
				tcCanotPay();//计费错误的回调
			}
				
		}
		else if (productId==30||productId==35) {//道具礼包
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								// The fifth argument is the virtual currency amount logged with
								// the charge. Here it is 2000 for a 6.0 CNY charge.
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "道具礼包", 6.0, "CNY",  2000, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "020", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "006", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "道具礼包", 6.0, "CNY",  2000, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
				
		}
		else if (productId==20||productId==1403) {//畅玩礼包
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								// 4*10000 logs 40000 units of virtual currency for a charge of 20
								// CNY.
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "畅玩礼包", 20, "CNY",  4*10000, TDGAChannelId);
								buyIsOK();// gift的回调
							} else {
								buyIsNotOK();// 没有gift的回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "003", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "003", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "畅玩礼包", 20, "CNY",  4*10000, TDGAChannelId);
							buyIsOK();// gift的回调
							
						   }else {
							   buyIsNotOK();// 没有gift的回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
			
		}
		else if (productId==80) {//首充礼包
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "首充礼包", 1, "CNY", 2000, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "013", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "013", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "首充礼包", 1, "CNY", 2000, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
				
		}
		else if (productId==51) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "10点体力", 2, "CNY", 0, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "014", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "014", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "10点体力", 2, "CNY", 0, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
				
						
		}
		else if (productId==52) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "25点体力", 4, "CNY", 0, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "015", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "015", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "25点体力", 4, "CNY", 0, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
				
		}
		else if (productId==1401) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "限时礼包", 2, "CNY", 4000, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "012", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "012", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "限时礼包", 2, "CNY", 4000, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
		}
		else if (productId==1402) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "瞄宠礼包", 15, "CNY",  2*10000, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "011", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "011", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "瞄宠礼包", 15, "CNY",  2*10000, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
		}
		else if (productId==4901) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买5暴击", 2, "CNY", 0, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "018", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "018", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买5暴击", 2, "CNY", 0, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
		}
		else if (productId==4902) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买5消除", 2, "CNY", 0, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "017", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "017", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买5消除", 2, "CNY", 0, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
		}
		else if (productId==4903) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买5加时", 2, "CNY", 0, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "019", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "019", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买5加时", 2, "CNY", 0, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
		}
		else if (productId==10) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买10复活币", 6, "CNY", 0, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "016", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "016", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买10复活币", 6, "CNY", 0, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
		}
			
		else if (productId==60) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "金币礼包", 20, "CNY", 6*10000, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "010", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "010", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "金币礼包", 20, "CNY", 6*10000, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
		}
		else if (productId==70) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买40000金币", 15, "CNY", 4*10000, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "009", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "009", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买40000金币", 15, "CNY", 4*10000, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
		}
		else if (productId==72) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买20000金币", 8, "CNY", 2*10000, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "008", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "008", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买20000金币", 8, "CNY", 2*10000, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
		}
		else if (productId==71) {
			if (simID==0) {
				IPayCallback billingCallback = new IPayCallback() {
					@Override
				    public void onResult(int resultCode, String billingIndex, Object arg) {
							if (resultCode == 1) {
								TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买8000金币", 4, "CNY", 8*1000, TDGAChannelId);
								buyIsOK();
							} else {
								buyIsNotOK();//回调
							}
				    }
				};
				GameInterface.doBilling(instance, true, true, "007", null, billingCallback);
			}else if (simID==1) {
				Utils.getInstances().pay(instance, "007", new UnipayPayResultListener(){

					@Override
					public void PayResult(String paycode, int flag, int flag2,String error) {
						if(flag == 1){
							TDGAVirtualCurrency.onChargeRequest(TDGABuyId, "购买8000金币", 4, "CNY", 8*1000, TDGAChannelId);
							buyIsOK();
							
						   }else {
							   buyIsNotOK();//回调
						   }
					}
					
				});
			}else {
				tcCanotPay();
			}
		}
			
		}
		
	};
	
	// buyGiftBox returns as soon as this is posted, and the purchase result reaches native code
	// later through buyIsOK or buyIsNotOK.
	new Handler(Looper.getMainLooper()).post(runnable);
	}
	/**
	 * Reports the charge as successful, then routes the result to the native callback for the
	 * screen that started the purchase. The routing uses buyID, so it must match the product id set
	 * in buyGiftBox. Id 35 goes to the pause screen, ids 1401 to 1408 go to the CZLB callback, and
	 * ids 4901 to 4908 go to the shop. Every other id, including 30, 0, 50 and 20, goes to
	 * buyIsOK(int). A result code of 0 means success.
	 */
	static public void buyIsOK(){
		// Closes the analytics charge that the billing callback opened with onChargeRequest, and
		// it must use the same TDGABuyId to match it. When the failure dialog leads here through
		// buyIsNotOK, this line is not reached.
		TDGAVirtualCurrency.onChargeSuccess(TDGABuyId);
		if (buyID==35) {
		AppActivity.buyIsOKInPause(0);	
		}
		else if (buyID>1400&&buyID<1409) {
		AppActivity.buyIsOKInCZLB(0);	
		}
		else if (buyID>4900&&buyID<4909) {
		AppActivity.buyIsOKInShop(0);	
		}
		else {
		AppActivity.buyIsOK(0);
		}
	}
	
	/**
	 * Uses the same routing by buyID as buyIsOK but sends 404 to the callback. It makes no
	 * TalkingData call, so a failed purchase leaves no charge record.
	 */
	static public void buyIsNotOK(){
		if (buyID==35) {
			AppActivity.buyIsOKInPause(404);	
			}
			
			else if (buyID>1400&&buyID<1409) {
			AppActivity.buyIsOKInCZLB(404);	
			}
			else if (buyID>4900&&buyID<4909) {
			AppActivity.buyIsOKInShop(404);	
			}
			else {
			// This is the fallback for every id outside 35, 1401 to 1408 and 4901 to 4908. It also
			// covers unsupported-billing failures for those ids.
			AppActivity.buyIsOK(404);
			}
	}
	
	
}
