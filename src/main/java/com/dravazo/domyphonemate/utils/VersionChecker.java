/*
 * Runs in-app updates. checkVersion asks MediaService for the latest version, and
 * VersionCheckCallback stores a newer result in versionEntity and notifies listener. Upgrading
 * shows a progress dialog and starts a DownloadThread, which calls downloadApk, then installApk,
 * and reports failures through handler. allowUpdate is shared by the dialog listeners and the
 * thread: runDownload and installApk act only while it is true.
 */
package com.dravazo.domyphonemate.utils;

import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.entity.VersionCheckEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * <p>版本检查与更新工具类</p>
 */
public final class VersionChecker {
	/**
	 * Must be non-null before either update dialog or a download uses it.
	 */
	VersionCheckEntity versionEntity;

	/**
	 * Fixed file name in the external storage root, so each download overwrites the previous file.
	 */
	private String apkName = "DomyPhoneMate4Android.apk";

	/**
	 * Holds the bar from whichever progress dialog was inflated most recently.
	 */
	ProgressBar progressBar;

	Context context;
	/**
	 * Cancel buttons clear it, and DownloadThread sets it again when it starts.
	 */
	boolean allowUpdate = true;
	public UpdateCheckListener listener;

	public VersionChecker(Context context) {
		this.context = context;
		Logger.debug("NewVersionCheckUtils", "VersionCheckUtils onCreate!");
	}

	public void checkVersion() {

		try {
			MediaService serviceHelper = new MediaService(context);
			serviceHelper.fetchVersionCheck(new VersionCheckCallback(this));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Created during construction, so the Handler binds to the constructing thread's Looper and
	 * handles messages there.
	 */
	Handler handler = new UpdateHandler(this);

	/**
	 * 弹出后台下载提示框
	 */
	protected void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新中...");

		View v = LayoutInflater.from(context).inflate(R.layout.versionupdate_prgress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.pb_update_progress);

		builder.setView(v);
		// 取消更新
		builder.setNegativeButton("取消", new CancelDownloadClickListener(this));
		// 后台更新
		builder.setPositiveButton("后台下载", new BackgroundDownloadClickListener(this));
		Dialog downloadDialog = builder.create();
		downloadDialog.setCanceledOnTouchOutside(false);
		// Back can still cancel this dialog. Code 1002 lets DownloadThread dismiss it after
		// install.
		downloadDialog.show();
		runDownload(downloadDialog, 1002);
	}

	/**
	 * 安装Apk
	 * 
	 * @param file
	 *            Apk的文件路径
	 */
	protected void installApk(File file) {
		// Checked after the download finishes, so a cancel pressed mid-download suppresses the
		// installer.
		if (allowUpdate) {
			Intent intent = new Intent();
			// 执行动作
			intent.setAction(Intent.ACTION_VIEW);
			// 执行的数据类型
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	/**
	 * Does nothing while allowUpdate is false.
	 */
	void runDownload(Dialog downloadDialog, int requestedCode) {
		if (allowUpdate) {
			new DownloadThread(this, downloadDialog, requestedCode).start();
		}
	}

	/**
	 * 从服务器下载apk
	 * 
	 * @param path
	 *            下载链接
	 * @return 下载好的apk文件
	 */
	public File downloadApk(String path) throws IOException {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			// 创建连接
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			// 获取文件大小
			progressBar.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(), apkName);
			// 创建字节流
			FileOutputStream fos = null;
			BufferedInputStream bis = new BufferedInputStream(is);
			try {
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len;
				int total = 0;
				// Copies in 1024-byte chunks. total counts the bytes read so far, matching the
				// content length set as the bar's maximum.
				while ((len = bis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					total += len;
					progressBar.setProgress(total);
				}
			} finally {
				// Closed and disconnected on failure too.
				if (fos != null) {
					fos.close();
				}
				bis.close();
				conn.disconnect();
			}
			// 校验安装包的包名及签名与当前应用一致
			if (!isSignedLikeInstalledPackage(file)) {
				// The IOException reaches DownloadThread, which reports it through handler.
				file.delete();
				throw new IOException("apk signature mismatch");
			}
			return file;
		} else {
			return null;
		}
	}

	/**
	 * True only when the archive parses, has at least one signature, carries this app's package
	 * name, and matches the installed app's signatures. Comparing HashSets ignores order and
	 * duplicates.
	 */
	private boolean isSignedLikeInstalledPackage(File file) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 显示版本更新对话框
	 */
	public void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新");
		builder.setMessage(versionEntity.getChangelog());
		builder.setPositiveButton("立即升级", new UpgradeClickListener(this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		// Neither back nor outside touch closes this dialog, and its only button upgrades.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 显示版本更新对话框
	 */
	public void showOptionalUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新");
		builder.setMessage(versionEntity.getChangelog());
		builder.setNegativeButton("稍后再说", new LaterClickListener(this));
		builder.setPositiveButton("立即升级", new StartUpgradeClickListener(this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	// 获取当前版本号
	public int getVersionCode() {
		// Stays 0 if the lookup fails, so any positive server version then counts as newer.
		int verCode = 0;
		try {
			verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verCode;
	}

	// 获取当前版本名
	public String getVersionName() {
		// Returns the R.string.version prefix plus versionName, or plus "1.0" on failure.
		String verName = "1.0";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			verName = info.versionName;
			verName = context.getString(R.string.version) + verName;
		} catch (Exception e) {
			e.printStackTrace();
			verName = context.getString(R.string.version) + "1.0";
		}

		return verName;
	}
}
