/*
 * Shows a themed dialog in one of two modes: an update prompt for a VersionVo, or a message with
 * an optional second item and an action flag whose clicks are reported to a DialogListener.
 * Confirming the update prompt starts the download flow. getPathExists names a file in the public
 * Downloads folder after the URL's last segment. If that file already exists and passes
 * hasOwnSignature, it is installed at once. Otherwise it is deleted, the download is queued with
 * DownloadManager, the queued id is saved in SharedPreferences and a DownloadReceiver is
 * registered. When the download completes, queryDownloadStatus reads that id back and either
 * installs the file or removes the failed download.
 */
package com.pridenix.meilixiaoyuan.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.frame.entity.VersionVo;
import com.pridenix.meilixiaoyuan.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

@SuppressLint("InflateParams")
public class SinoVersionUpdate extends Dialog {

    /**
     * Preference key under which the id of the queued download is stored, so that the receiver can
     * find it when the download completes.
     */
    private static final String DL_ID = "downloadIdsdfs";
    private long id;
    private SharedPreferences prefs;
    private DownloadReceiver downloadReceiver;
    private final String TAG = "下载";
    /**
     * Assigned only when a download is queued; queryDownloadStatus uses it, and it runs only
     * through the receiver registered at that same moment.
     */
    private DownloadManager downloadManager;// 系统下载服务
    private Context context;
    private String appName;
    private DialogListener mDialogListener;

    public SinoVersionUpdate(Context context, String appName) {
        super(context, R.style.dialog);
        this.context = context;
        this.appName = appName;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

    }

    /**
     * Returns the receiver registered by the latest download, or null if no download has been
     * queued yet.
     */
    public DownloadReceiver getDownloadReceiver() {
        return downloadReceiver;
    }

    public void showDialog(final VersionVo result) {
        View layout = LayoutInflater.from(context).inflate(R.layout.version_dialog, null);
        TextView tvVersion = (TextView) layout.findViewById(R.id.update_version);
        TextView tvContent = (TextView) layout.findViewById(R.id.update_content);
        TextView tvCancel = (TextView) layout.findViewById(R.id.update_cancel);
        TextView tvOk = (TextView) layout.findViewById(R.id.update_ok);

        // The title joins a string resource with the version name from the server result.
        tvVersion.setText(context.getResources().getString(R.string.upadte_go) + result.getAndroidName());
        tvContent.setText(result.getAndroidContent());
        tvCancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only URLs ending in ".apk" start a download; for example, ".../app.apk" is
                // downloaded, while any other URL only shows an error toast. Both paths close the
                // dialog.
                if (result.getAndroidUrl().endsWith(".apk")) {
                    downLoad(result.getAndroidUrl());
                    dismiss();
                } else {
                    Toast.makeText(SinoVersionUpdate.this.context, "下载地址错误", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }
        });
        try {
            // show() runs before setContentView so that the inflated layout becomes the dialog's
            // content; exceptions are only printed.
            show();
            getWindow().setContentView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(String contentText, String secondItem, final int actFlag) {
        View layout = LayoutInflater.from(context).inflate(R.layout.version_dialog, null);
        TextView tvVersion = (TextView) layout.findViewById(R.id.update_version);
        TextView tvContent = (TextView) layout.findViewById(R.id.update_content);
        TextView tvCancel = (TextView) layout.findViewById(R.id.update_cancel);
        TextView tvOk = (TextView) layout.findViewById(R.id.update_ok);
        tvOk.setText("确定");
        tvVersion.setText(appName);
        tvContent.setText(contentText);
        // With a second item, the dialog acts as a two-entry list: tapping the content reports 0,
        // tapping tvItem1 reports 1, and both close the dialog. The h_line and l2 views are
        // hidden.
        if (secondItem != null) {
            TextView hLine1 = (TextView) layout.findViewById(R.id.h_line1);
            hLine1.setVisibility(View.VISIBLE);
            tvContent.setMinLines(1);
            tvContent.setPadding(0, 40, 0, 10);
            layout.findViewById(R.id.h_line).setVisibility(View.GONE);// line影藏
            layout.findViewById(R.id.l2).setVisibility(View.GONE);// 取消影藏
            TextView tvItem1 = (TextView) layout.findViewById(R.id.tv_item1);
            tvItem1.setPadding(0, 40, 0, 0);
            tvContent.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialogListener !=null) {
                        mDialogListener.dialogClick(0);
                    }
                    dismiss();
                }
            });
            tvItem1.setVisibility(View.VISIBLE);
            tvItem1.setText(secondItem);
            tvItem1.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialogListener!=null) {
                        mDialogListener.dialogClick(1);
                    }
                    dismiss();
                }
            });
        }
        tvCancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // actFlag 1 opens the dialer and leaves the dialog open; 2 reports -1 to the
                // listener and closes the dialog; any other value does nothing.
                switch (actFlag) {
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:4000000000"));
                        context.startActivity(intent);
                        break;
                    case 2:
                        if (mDialogListener != null) {
                            mDialogListener.dialogClick(-1);
                        }
                        SinoVersionUpdate.this.dismiss();
                        break;
                }
            }
        });
        try {
            show();
            getWindow().setContentView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 对话框的监听 */
    public interface DialogListener {
        void dialogClick(int which);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    private void downLoad(String url) {
        File pathExists = getPathExists(url);
        // A null result means external storage is not mounted; getPathExists has already shown a
        // toast, and nothing is downloaded.
        if (pathExists != null) {
            // An earlier copy is reused only if it matches this app's package and signing
            // certificates; any other copy is deleted so the new download can take its file name.
            if (pathExists.exists() && hasOwnSignature(pathExists.getAbsolutePath())) {// 如果文件存在且签名一致则直接打开安装
                installApk(pathExists.getAbsolutePath());
            } else {
                if (pathExists.exists()) {
                    pathExists.delete();
                }
                Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
                // 指定下载地址
                Uri resource = Uri.parse(encodeGB(url));
                // 获取系统服务
                downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
                // 创建请求
                DownloadManager.Request request = new DownloadManager.Request(resource);
                // Allows Wi-Fi and mobile data but not roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                // 设置文件类型，可以在下载结束后自动打开该文件
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                // Derives the MIME type from the URL's extension: for "app.apk" it is whatever
                // MimeTypeMap maps "apk" to.
                String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                request.setMimeType(mimeString);
                // 在通知栏中显示，下载完成后仍保留
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                request.setVisibleInDownloadsUi(true);
                // Uses the same file name that getPathExists builds, so a later update attempt
                // finds this file and can reuse it.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getAppName(url));
                request.setTitle(appName);
                // 将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，
                // 通过该id可以取消任务，重启任务、获取下载的文件等等
                id = downloadManager.enqueue(request);
                // 将下载任务ID保存到SharedPreferences
                prefs.edit().putLong(DL_ID, id).commit();
                // 注册广播接收者，监听下载状态
                downloadReceiver = new DownloadReceiver();
                // Each queued download registers a new receiver, which listens for
                // download-complete broadcasts.
                context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        }

    }

    /**
     * 函数介绍：得到下载文件路径
     * 输入参数：
     * 返回类型：File
     * 其它项描述：
     */
    public File getPathExists(String url) {
        File file = null;
        if (isSDCard()) {// 查看sd卡可用的情况下

            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getAppName(url));
        } else {
            Toast.makeText(context, "请先安装sd存储卡", Toast.LENGTH_SHORT).show();
        }
        return file;
    }

    public boolean isSDCard() {
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        } else {
            return true;
        }
    }

    public String encodeGB(String string) {
        String split[] = string.split("/");
        for (int i = 1; i < split.length; i++) {
            try {
                split[i] = URLEncoder.encode(split[i], "GB2312");
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }
            split[0] = split[0] + "/" + split[i];
        }
        // URLEncoder turns spaces into "+", so they are rewritten as "%20" for use in a URL path.
        split[0] = split[0].replaceAll("\\+", "%20");
        return split[0];
    }

    /**
     * URL获取文件名
     */
    public static String getAppName(String download_url_str) {
        int startnum = download_url_str.lastIndexOf("/") + 1;
        String name = download_url_str.substring(startnum, download_url_str.length());
        return name;
    }

    class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v(TAG, "" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));

            // 下载结束，查询状态
            queryDownloadStatus();
        }
    }

    /**
     * 根据下载ID来查询下载状态
     */
    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Uses the id stored in preferences; 0 is used when no id has been saved.
        query.setFilterById(prefs.getLong(DL_ID, 0));
        Cursor c = downloadManager.query(query);
        // Only the first row is read, and statuses other than successful or failed, such as
        // running or paused, are ignored.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 完成
                    Log.v(TAG, "下载完成");
                    String file_Path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    // installApk checks the signature again, so a finished file that does not
                    // match is deleted instead of installed.
                    installApk(file_Path);
                    Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                    break;
                case DownloadManager.STATUS_FAILED:
                    // 清除已下载的内容，重新下载
                    Log.v(TAG, "STATUS_FAILED");
                    // Removes the failed download and clears its stored id; no new download is
                    // started here.
                    downloadManager.remove(prefs.getLong(DL_ID, 0));
                    prefs.edit().remove(DL_ID).commit();
                    break;
            }
        }
    }

    /**
     * 安装apk
     *
     * @param file_Path
     */
    private void installApk(String file_Path) {
        File file = new File(file_Path);
        // An APK that fails the package or signature check is deleted, and the method returns
        // without any message.
        if (!hasOwnSignature(file_Path)) {
            file.delete();
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.fromFile(file), type);
        context.startActivity(intent);
    }

    /**
     * 检查apk的包名和签名是否与当前应用一致
     */
    private boolean hasOwnSignature(String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is expected to be found; if the lookup fails, the APK
            // is treated as not matching.
            return false;
        }
    }

}
