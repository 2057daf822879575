/*
 * Downloads a file over HTTP on a background thread into a local path, then opens the system
 * package installer on it. The constructor starts the thread at once. downloadUrlToStream writes
 * filesize, downloadlength and percentSize and posts message codes through handler, and
 * handleMessage reads those fields back to drive the listener and the install. The listener is
 * attached only after construction, so early messages can arrive while it is still null, which is
 * why each case checks it.
 */
package com.altabex.smarthome.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.altabex.smarthome.utils.MyHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionLoadUtil implements MyHandler.HandlerCallBack{
    private static final int UPDATA_START = 0;  //开始下载
    private static final int UPDATA_LOADING = 1;//下载中。。。。。
    private static final int UPDATA_SUCCESS = 2;//下载成功
    private static final int UPDATA_FAILED = 3; //下载失败

    private String inStreamUrl;   //下载链接
    private String outStreamUrl;  //文件保存路径
    private Context context;      //上下文
    /**
     * Taken from getContentLength, which gives -1 when the server sends no length.
     */
    private int filesize;     //文件大小，下载固定大小的byte[]进行下载，当下载的总数等于文件大小时，文件下载完毕。
    private int downloadlength; //已下载的长度
    /**
     * Percent done, from 0 to 100, or 0 while the length is unknown.
     */
    private int percentSize;  //下载进度
    /**
     * Built with this object as its callback, so each posted code ends up in handleMessage.
     */
    MyHandler handler = new MyHandler(this);
    public VersionLoadUtil(Context context, String inStreamUrl, String outStreamUrl){
        this.inStreamUrl = inStreamUrl;
        this.outStreamUrl = outStreamUrl;
        this.context = context;
        // The download begins here, before the caller can call setLoadingListener.
        new VersionLoadThread().start();
    }
    public class VersionLoadThread extends Thread{
        //调用线程方法。

        @Override
        public void run() {
            // 调用需要下载的方法，
            downloadUrlToStream();
        }
    }



    /*
        下载APK的方法。
    */
    private boolean downloadUrlToStream() {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection urlConnection = null;
        // 下载文件要设置默认值。
        filesize = 0;
        downloadlength = 0;
        percentSize = 0;
        try {
            // 根据文件路径生成一个输出流对象。
            outputStream = new FileOutputStream(outStreamUrl);
            URL url = new URL(inStreamUrl);
            urlConnection = (HttpURLConnection) url.openConnection();  //建立连接。
            filesize = urlConnection.getContentLength();   //获取文件的长度，以Byte为单位。
            inputStream = urlConnection.getInputStream();
            // 定义一个固定大小的byte[]数组
            byte[] tempArray = new byte[1024 * 900];  //定义一个900k的字节数组
            int mark = 0;
            handler.sendEmptyMessage(UPDATA_START);  //发送Message到主线程当中。通知已经开始下载了.
            while((mark = inputStream.read(tempArray)) != -1){
                // 如果条件成立的话就进行循环下载。
                outputStream.write(tempArray,0,mark);    //将tempArray当中的保存到outputStream当中。
                downloadlength += mark;   //累加已经下载过的字节数。
                // Float division avoids truncating to zero. For example, 500,000 of 2,000,000
                // bytes gives 0.25 * 100 = 25.
                percentSize = filesize > 0 ? (int) ((float) downloadlength/filesize*100) : 0;  //计算百分比。（将所收集到的变量进行换算）
                //当下载进度改变的时候，发送数据到主线程执行。
                handler.sendEmptyMessage(UPDATA_LOADING);
            }
            // With an unknown length (-1), any nonzero download counts as success. With a known
            // length the byte count must match exactly, so a stream that ends early is reported as
            // failed.
            if((filesize < 0 && downloadlength > 0) || downloadlength == filesize){   //判断当前下载量是否等于文件大小，如果是判断为下载成功。
                handler.sendEmptyMessage(UPDATA_SUCCESS);
                return true;
            }else{  //以外情况判断为下载失败。
                handler.sendEmptyMessage(UPDATA_FAILED);
                return true;
            }
        } catch (IOException e) {
            handler.sendEmptyMessage(UPDATA_FAILED);  //发送消息给handler
            //向主线程通知下载失败。
            e.printStackTrace();
            return true;
        }finally {   //无论下载成功或者失败，都要对流进行关闭操作。
            // Runs on every path. An error while closing is only printed and does not change the
            // message already sent.
            if (urlConnection != null) {
                urlConnection.disconnect();  // 断开连接。
            }
            try{
                if (null != outputStream) {
                    outputStream.close();  // 关闭文件输出流
                }
                if (null != inputStream) {
                    inputStream.close();   // 关闭网络输入流
                }
            }catch (IOException e){
                e.printStackTrace();             }
        }
    }

    // 通知Handler一共4个状态：下载开始，下载中，下载成功，下载失败。
    // 下载开始：返回文件的长度。
    // 下载中：返回百分比和已下载的数据量。
    // 下载完成：如果文件大小相等则进行安装，不相等则通知失败。
    /*
    * 使用该工具类需要实现LoadListener接口。
    * */
    public interface LoadListener {
        public void downStart(int fileSize);   //开始下载。
        public void downloading(int percentSize, int downloadlength); //下载中，返回当前下载百分比，当前下载的数据量。
        public void downSuccess();  // 下载成功
        public void downFailed();   // 下载失败

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case UPDATA_START:
                if(listener != null){
                    listener.downStart(filesize);
                }
                break;
            case UPDATA_LOADING:
                if(listener != null){
                    listener.downloading(percentSize,downloadlength);
                }
                break;
            case UPDATA_SUCCESS:
                if(listener != null){
                    listener.downSuccess();
                }
                //当下载的总数据量和文件大小相等（下载完成），重置数据量为0。准备下次循环。
                downloadlength = 0;  //当下载成功之后就需要将该值设置为0.
                percentSize = 0;
                filesize = 0;
                // Apps targeting API 24 and above may not hand file URIs to other apps, so the
                // package is shared as a FileProvider content URI with a read grant.
                if(Build.VERSION.SDK_INT>=24) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.INSTALL_PACKAGE");
                    Uri apkUri = getUriFile(new File(outStreamUrl));
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }else{
                    // Below API 24 the raw file URI is opened with VIEW, and NEW_TASK lets a
                    // non-Activity context start it.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // 将上下文作为一个设置标志的驱动，注意这里就是启动一个新的Activity。
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(new File(outStreamUrl)),
                            "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
                break;
            case UPDATA_FAILED:
                if(listener != null){
                    listener.downFailed();
                }
                downloadlength = 0;  //当下载失败之后也需要将该值设置为0。
                percentSize = 0;
                filesize = 0;
                break;
        }
    }

    private Uri getUriFile(File file) {
        // The authority must match a provider declared in the manifest, and the file must lie
        // under its configured paths; otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context.getApplicationContext(),
                "com.altabex.smarthome.fileprovider",
                file);
    }
    /**
     * Opens the installer for the given URI in a new task, with the same intent the pre-24 branch
     * builds inline.
     */
    private void installAPP(Uri uriAPK){
        Intent intent = new Intent("android.intent.action.VIEW");
        // 将上下文作为一个设置标志的驱动，注意这里就是启动一个新的Activity。
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uriAPK,
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
    /*
        设置回调的监听接口
    * */
    private LoadListener listener;
    public void setLoadingListener(LoadListener listener){
        this.listener = listener;
    }
}
