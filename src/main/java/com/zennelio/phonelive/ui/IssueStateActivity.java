/*
 * Lets the user write a short text post, attach a camera or gallery photo, and publish it with the
 * device location. A one-shot AMap location request started in onCreate fills latitude, longitude
 * and city. Choosing a photo runs onActivityResult, which shrinks the image first by sampling and
 * then by JPEG quality, and writes it to a timestamped file whose path lands in filePath and
 * photoFile. send reads those fields, encodes the image as a base64 data URI and posts it with the
 * text, while the canSend flag keeps only one request in flight. On success the activity returns a
 * result intent and closes.
 */
package com.zennelio.phonelive.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.bean.PubStateBean;
import com.zennelio.phonelive.utils.ImageUtils;
import com.zennelio.phonelive.utils.InputMethodUtils;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.widget.ChoosePhotoPopupwindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class IssueStateActivity extends Activity{
	
	private String TAG="IssueStateActivity";
	/**
	 * Character limit enforced by the text watcher in initView.
	 */
	int maxLength=140;
	@InjectView(R.id.img_goto_photo)ImageView img_photo; //拍照图标
	@InjectView(R.id.edit_state_content) EditText stateContent;   //动态内容
	@InjectView(R.id.tv_current_num) TextView currentNum;   //当前动态内容的个数
	@InjectView(R.id.real_location) RelativeLayout real_location;   //定位的容器布局
	@InjectView(R.id.tv_location) TextView locationData;   //当前定位的文字显示
	@InjectView(R.id.rl_send) RelativeLayout rl_send; //发布
	@InjectView(R.id.view_v) View view_v;
	private PubStateBean pubStateBean;
	private String paths;
	/* 用来标识请求照相功能的activity */
	private static final int PHOTO_WITH_CAMERA = 37;
	/* 用来标识请求gallery的activity */
	private static final int PHOTO_WITH_DATA = 18;
	Uri originalUri = null;
	private Bitmap protraitBitmap;
	private String word;  //文字内容
	private File photoFile; //照片
	private double latitude; //纬度
	private double longitude;//经度
	private String city;	//针对反地理查城市
	/**
	 * Send guard: false while a request is under way; set again when no compressed image exists
	 * or the request fails.
	 */
	private boolean canSend=true; //防止重复发布
	private String imgName="";
	private String fileName;  //获取压缩后临时图片保存路径
	/**
	 * Same path as fileName; send treats a non-empty value, together with an existing photoFile,
	 * as the sign that a compressed image is ready.
	 */
	private String filePath; //获取压缩后临时图片保存路径
	private String imageType;
	private String imgToBase64;
	ChoosePhotoPopupwindow menuWindow; // 拍照弹出框
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_issue_state);
		ButterKnife.inject(this);
		initView();
		// The client and option fields are declared near the end of the class; the listener there
		// updates latitude, longitude, city and the location label.
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(mLocationListener);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);  // 设置定位模式为高精度模式
		mLocationOption.setNeedAddress(true);  // 设置返回地址信息
		mLocationOption.setOnceLocation(true); // 设置只定位一次
		mLocationOption.setWifiActiveScan(true); // 设置强制刷新WIFI
		mLocationOption.setMockEnable(false);   // 设置不允许模拟位置
		mLocationOption.setInterval(2000);    // 设置定位间隔,单位毫秒
		mLocationClient.setLocationOption(mLocationOption); // 给定位客户端对象设置定位参数
		mLocationClient.startLocation(); // 启动定位
	}

	public void initView() {
		// 启动拍照/相册弹出框
		img_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideEditText(); // 隐藏输入法
				setBackGroundDark(true); // 弹出框时背景变暗
				// A new popup is built on each tap; its buttons report to itemsOnClick, which
				// dismisses it and starts the camera or gallery.
				menuWindow = new ChoosePhotoPopupwindow(IssueStateActivity.this,itemsOnClick);
				menuWindow.showAtLocation((View) findViewById(R.id.real_photo_popup),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
				// The dismiss listener restores full window brightness however the popup closes,
				// including when itemsOnClick dismisses it.
				menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						setBackGroundDark(false); // 弹出框消失时背景变正常亮度
					}
				});
			}
		});

		// 监听当前输入的动态内容，及时显示当前的字符数，达到140时提示超限
		stateContent.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionEnd;
			private int selectonStart;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Stores a reference to the text seen before the change; afterTextChanged compares
				// its length with maxLength.
				temp = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int number = s.length();
				// Below 140 the counter shows the length, e.g. 139 characters shows "139"; at 140
				// or more the toast appears, text past 140 is cut and the counter keeps its last
				// value.
				if (number < maxLength) {
					currentNum.setText(number + "");
					selectonStart = stateContent.getSelectionStart();
					selectionEnd = stateContent.getSelectionEnd();
					if (temp.length() > maxLength) {
						s.delete(selectonStart - 1, selectionEnd);
						stateContent.setText(s);
					}
					stateContent.setSelection(number);
				}else{
					AppContext.showToastAppMsg(IssueStateActivity.this,"字数超限啦!");
					// Cuts everything from index maxLength to the end, e.g. a paste reaching 150
					// characters deletes characters 140 to 149.
					s.delete(maxLength, number);
				}

			}
		});
		// 点击定位文字，切换关闭/开启定位
		locationData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label text doubles as the on/off state: only the exact text "点击定位" means
				// location is off, so any other label, including the in-progress text or the city
				// label, stops location on tap.
				if(!locationData.getText().toString().equals("点击定位")){
					mLocationClient.stopLocation();
					locationData.setText("点击定位");
				}else{
					mLocationClient.startLocation();
					locationData.setText("正在定位...");
				}
			}
		});
	}
	
	protected void showEditText(){
		stateContent.setFocusable(true);
		stateContent.setFocusableInTouchMode(true);
		stateContent.requestFocus();
		InputMethodUtils.toggleSoftKeyboardState(this);
	}
	
	protected void hideEditText(){
		if(stateContent.getVisibility()!=View.GONE){
			if (InputMethodUtils.isShowSoft(this)) {
				InputMethodUtils.closeSoftKeyboard(this);
			} 
		}
		
	}
	
	@OnClick({ R.id.real_pub_back, R.id.rl_send })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.real_pub_back:
				finish();		//点击左转按钮回到上层页面
				break;
			case R.id.rl_send:
				if(canSend){
					canSend=false;
					send();			//信息完善时发布信息
				}
				break;
		}
	}
	private void setBackGroundDark(boolean isDark) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 0.7 dims the whole activity window while the photo popup is open; 1 restores it.
		lp.alpha = isDark ? 0.7f : 1f;
		getWindow().setAttributes(lp);

	}
	private void send(){
		Log.e(TAG, "1111111111");
		// filePath is tested first, so photoFile, which compressImageByQuality assigns together
		// with filePath, is only dereferenced after a compressed image has been written at least
		// once.
		if(!StringUtils.isEmpty(filePath)&&photoFile.exists()){
			//前端先给提示
			AppContext.showToastAppMsg(IssueStateActivity.this, "发布成功");		
			//将图片位图转变成字节,随后再转成字符串
			imageType=ImageUtils.getImageType(photoFile);
			// The encoded image always gets a JPEG data-URI prefix, whatever imageType was
			// detected from the compressed file.
			imgToBase64="data:image/jpeg;base64,"+ImageUtils.imgToBase64(filePath,protraitBitmap,imageType);
			Log.e(TAG, "imgToBase64"+imgToBase64);
			//获取文字
			word=stateContent.getText().toString().trim();
			Log.e(TAG, "2222222222");

			StringCallback pubCallback=new StringCallback() {
				@Override
				public void onError(Call call, Exception e) {
					Log.e(TAG, "发布出错");
					AppContext.showToastAppMsg(IssueStateActivity.this, "发布失败");
					canSend=true;
				}

				@Override
				public void onResponse(String response) {
					// A null result leaves the screen open and lets the user send again.
					String res= ApiUtils.checkIsSuccess(response, IssueStateActivity.this);
					LogUtil.e(TAG, res+"网络请求");
					if (res != null) {
						pubStateBean = new Gson().fromJson(res,PubStateBean.class);
						//调用接口解析数据，发布成功
						Log.e(TAG, "333333333333");
						//把发布结果返回给上层页面
						Intent mIntent=new Intent();
						mIntent.putExtra("change01", "1");
						// The result code is RESULT_CANCELED, so a caller checking for RESULT_OK
						// will not see success; the marker is the change01 extra.
						setResult(RESULT_CANCELED, mIntent);
						finish();
						
					}else{
						canSend=true;
					}
				}
			};
			//发布请求
			PhoneLiveApi.sendState(AppContext.getInstance().getLoginUid(),AppContext.getInstance().getToken(),longitude,latitude,city,imgToBase64,word,pubCallback);
		}else{
			AppContext.showToastAppMsg(IssueStateActivity.this, "图像不存在，上传失败");
			canSend=true;
		}
		
	}
	// 为弹出窗口popupwindow实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The popup is closed before the camera or gallery starts, so its dismiss listener
			// restores the background first. view_v is hidden on every button tap and is not made
			// visible again in this class.
			menuWindow.dismiss();
			view_v.setVisibility(View.GONE);
			switch (v.getId()) {
			case R.id.btn_take_photo:
				doTakePhoto(); // 相机拍照上传
				break;
			case R.id.btn_pick_photo:
				doPickPhotoFromGallery();
				break;
			default:
				break;
			}
		}
	};

	// 从本地相册选取图片
	private void doPickPhotoFromGallery() {
		// Both branches use PHOTO_WITH_DATA, so onActivityResult reads the chosen image from
		// data.getData() whichever picker ran.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_GET_CONTENT);
			i.setType("image/*");
			startActivityForResult(i, PHOTO_WITH_DATA);
		} else {
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, PHOTO_WITH_DATA);
		}
	}

	// 调用相机拍照
	private void doTakePhoto() {
		// 创建拍照程序的Intent意图
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 给new出来的image.jpg加上输出作为从拍照后收到的Intent意图所必须的输出信息
		Uri imageUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "image.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// 启动拍照的Activity
		startActivityForResult(intent, PHOTO_WITH_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks leave the previous photo, filePath and photoFile unchanged, so
		// an earlier image can still be sent.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_WITH_CAMERA:
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					paths=Environment.getExternalStorageDirectory() + "/image.jpg";
					Log.e("图片路径", paths);
					// The full-size decode is kept for the preview and is what send passes to
					// imgToBase64, while compressImageByPixel writes a separate compressed file
					// and sets filePath.
					protraitBitmap = BitmapFactory.decodeFile(paths);
					compressImageByPixel(paths); // 压缩完成，并存为一个新的图片
					img_photo.setImageBitmap(protraitBitmap);
					break;
				}
				// 存储不可用时按返回的数据继续处理
			case PHOTO_WITH_DATA:
				// 保存最终的bitmap
				ContentResolver resolver = getContentResolver();
				originalUri = data.getData(); // 获得图片的uri
				Log.e("TAG", originalUri+"地址");
				// The content URI is resolved to a file path through the media store DATA column,
				// so compressImageByPixel can read the image from disk.
				paths=uri2filePath(originalUri);
				Log.e("TAG", paths+"路径");
				compressImageByPixel(paths);
				try {
					protraitBitmap = MediaStore.Images.Media.getBitmap(resolver,originalUri);
					Log.e("TAG", protraitBitmap.getByteCount()+"原始图片大I小");
					// fileName here is the timestamped name just set by compressImageByQuality;
					// savePicture writes a copy under that name into app-private storage.
					savePicture(fileName, protraitBitmap);// 保存到本地
					if (protraitBitmap != null) {
						// The preview is one fifth of each side, e.g. 4000x3000 becomes 800x600.
						Bitmap photo = ImageUtils.zoomBitmap(protraitBitmap,protraitBitmap.getWidth() / 5, protraitBitmap.getHeight() / 5);
						img_photo.setImageBitmap(photo); // 显示更改后的图片
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	//按比例压缩
	public void  compressImageByPixel(String imgPath){//imgPath原图片的路径
		Log.e("第一步", "第一步");
		BitmapFactory.Options newOpts = new BitmapFactory.Options();   
		//开始读入图片，此时把options.inJustDecodeBounds 设为true，只读取尺寸
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath,newOpts);//此时返回bm为空
		newOpts.inJustDecodeBounds = false;   
		int width = newOpts.outWidth; 
		int height = newOpts.outHeight;   
		//高和宽的上限都设为1000
		float hh = 1000f;
		float ww = 1000f;
		//缩放比
		int be = 1;//be=1表示不缩放   
		// Worked example: 3000x2000 takes the width branch, giving be = 3 and then 4 after the
		// increment; a square 1500x1500 matches neither branch, because both tests need one side
		// to be strictly larger, so it ends at 2.
		if (width > height&& width > ww ) {//如果宽度大的话根据宽度固定大小缩放 
			be = (int) (newOpts.outWidth / ww);   
		} else if (width < height && height > hh) {//如果高度高的话根据高度固定大小缩放   
			be = (int)(newOpts.outHeight / hh);   
		}   
		be = be + 1;   
		newOpts.inSampleSize = be;
		//设置采样率   	
		newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		newOpts.inPurgeable = true;
		 //允许被系统回收（程序需要更多内存时）                   
		newOpts.inInputShareable = true;
		bitmap = BitmapFactory.decodeFile(imgPath,newOpts);
		// A null result, such as from an unreadable path, skips compression entirely, so filePath
		// and photoFile keep whatever value they had before.
		if (bitmap != null) {
			compressImageByQuality(bitmap);
		}
		//再进行质量压缩   
		} 
	//质量压缩并保存到文件
	@SuppressLint("SdCardPath")
	public  void  compressImageByQuality(Bitmap bitmap){   	 
		int options =100;//百分比 
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Log.e("第ER步", "第ER步");
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		Log.e("baos", baos.toByteArray().length+"");

		// Integer division means the loop stops once the JPEG is under 52224 bytes (length/1024 at
		// most 50); quality steps 100, 90 and so on down to 0, so it runs at most ten times.
		while(baos.toByteArray().length/1024>50){
			baos.reset();//重置baos
			Log.e("第SAS步", "第SAN步");
			options-=10;
			//每次质量压缩10
			if(options<0){
				//质量不能小于0
				options=0;
			}
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			//将压缩的图片放入baos中
			if(options==0){
				//质量已降到0，停止压缩
				break;
			}
			Log.e("baos", baos.toByteArray().length+"");
		}
		//根据时间为图片命名
		FileOutputStream outputStream = null;
		// The file name has one-second resolution, so two compressions in the same second share a
		// name and the second write replaces the first.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date=new Date(System.currentTimeMillis());
		String timeStamp = dateFormat.format(date);
		fileName=Environment.getExternalStorageDirectory()+"/myImage/"+timeStamp+".JPEG";
		filePath=fileName;
		Log.e("压缩后图片路径", filePath);
		photoFile = new File(fileName);
		//创建目录及图片文件
		photoFile.getParentFile().mkdirs();
		if (!photoFile.exists()) {
			try {
				photoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			// The file receives the bitmap recompressed at fixed quality 30; the bytes held in
			// baos are not written.
			outputStream = new FileOutputStream(fileName);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally{
			try {
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}
			} catch (IOException e) {			
				e.printStackTrace();
			}
		}
	}
	//获取系统路径
	public String uri2filePath( android.net.Uri uri ) {
		String[] projection = { MediaStore.MediaColumns.DATA };
		// managedQuery ties the cursor's lifecycle to this activity; the path comes from the DATA
		// column of the first row.
		Cursor cursor = managedQuery( uri, projection, null, null, null );
	    int column_index = cursor.getColumnIndexOrThrow( MediaStore.MediaColumns.DATA );
	    cursor.moveToFirst();
	    return cursor.getString( column_index );
	}
	// 保存选取的图片
	private void savePicture(String fileName, Bitmap mBitmap) {
		FileOutputStream fos = null;
		try {
			// openFileOutput takes a bare name, so only the last path segment of fileName is used
			// and the copy lands in the app's private files directory, replacing any file of that
			// name.
			fos = this.openFileOutput(new File(fileName).getName(), Context.MODE_PRIVATE);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//高德定位
	public AMapLocationClient mLocationClient = null;
	/**
	 * Only a result with error code 0 updates latitude and longitude; the city field and label
	 * change only when the city is non-null, while the value is stored in AppContext either way.
	 */
	public AMapLocationListener mLocationListener = new AMapLocationListener(){

	    @Override
	    public void onLocationChanged(AMapLocation loc) {
			if (loc != null) {
				if (loc.getErrorCode() == 0) {
					loc.getLocationType();
					latitude=loc.getLatitude();
					longitude=loc.getLongitude();
					loc.getAccuracy();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
					Date date = new Date(loc.getTime());
					df.format(date);
					loc.getAddress();
					loc.getCountry();
					loc.getProvince();
					loc.getCity();//城市信息
					if(loc.getCity()!=null){
						city=loc.getCity();
						// The "(关定位)" suffix makes the label differ from "点击定位", so the next tap
						// on it stops location.
						locationData.setText(loc.getCity()+"(关定位)");
					}
					loc.getDistrict();
					loc.getStreet();
					loc.getStreetNum();
					loc.getCityCode();
					loc.getAdCode();
					AppContext.getInstance().setLocationCity(loc.getCity());//把当前城市的信息存起来
				} else {
					Log.e("AmapError", "location Error, ErrCode:" + loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());
					Toast.makeText(IssueStateActivity.this, "dingweishibai：" + loc.toString(), Toast.LENGTH_SHORT).show();
				}
			}
	    }
	};
	public AMapLocationClientOption mLocationOption = null;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != mLocationClient) {
			// Releases the AMap client created in onCreate.
			mLocationClient.onDestroy();
		}
	}
}
