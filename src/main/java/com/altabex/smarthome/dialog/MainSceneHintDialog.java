/*
 * Shows a scene's name and the devices it acts on, and runs the scene when confirm is pressed. The
 * dialog first lists the devices already in the passed bean, then requests the scene's details and
 * replaces the list with the response. Confirm sends the execute request for the current bean's
 * scene id and closes the dialog at once. The outcome is reported later with a toast that uses the
 * activity's resources.
 */
package com.altabex.smarthome.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.MainSceneHintAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.SceneListBean;

public class MainSceneHintDialog extends Dialog {

    private Activity mContext;
    private MainSceneHintAdapter adapter;
    private SceneListBean bean;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView confirm;

    public MainSceneHintDialog(Activity context, SceneListBean bean) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        // bean must be set before initView, which reads sceneName, sceneId and sceneTaskDeavices
        // from it.
        this.bean = bean;
        View view = initView();
        setContentView(view);
    }

    private View initView() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_main_show_scene, null);
        ButterKnife.bind(this, view);
        title.setText(bean.sceneName);
        // The request starts before initRecycler assigns adapter, so onSuccess relies on the
        // response arriving after initRecycler has run.
        initData();
        initRecycler();
        initListener();
        return view;
    }

    private void initListener() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bean is read at click time, so once the detail response has replaced it, that
                // response's id is used.
                executeScene(bean.sceneId);
                // The dialog closes without waiting for the request; the result shows up later as
                // a toast.
                dismiss();
            }
        });
    }

    private void initData() {
        App.getApiService().getSceneDetail(bean.sceneId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<SceneListBean>() {
                    @Override
                    public void onSuccess(SceneListBean data) {
                        // A null payload is ignored, so the initial device list stays.
                        if (data != null) {
                            bean = data;
                            adapter.setNewData(bean.sceneTaskDeavices);
                        }
                    }
                }, new ErrorConsumer(R.string.get_data_failure));
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the constructor bean's list, which initData later swaps out with
        // setNewData.
        adapter = new MainSceneHintAdapter(bean.sceneTaskDeavices);
        recyclerView.setAdapter(adapter);
    }

    private void executeScene(Long sceneId) {
        //执行场景
        App.getApiService().executeScene(sceneId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.operate_successfully));
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure toast is shown before the base ErrorConsumer handling runs.
                        ToastUtils.showShort(mContext.getResources().getString(R.string.operate_failure));
                        super.accept(throwable);
                    }
                });
    }
}
