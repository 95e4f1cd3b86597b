/*
 * Runs a search while the user types into an EditText. Text changes are debounced, repeated text
 * is dropped, and each new text is queried on the io scheduler with older queries cancelled by
 * switchMap. Results reach the consumer on the main thread while a loading dialog covers the wait.
 * The stream is tied to the fragment's lifecycle, and the constructor starts it at once.
 */
package com.syneren.lib.common.ui.base;

import android.app.Dialog;
import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.EditText;

import com.android.tu.loadingdialog.LoadingDialog;
import com.syneren.lib.common.rxjava.LifecycleTransformers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

/**
 * 动态搜索帮助。
 */
public class SearchHelper<T> {

    private LifecycleOwner lifecycleOwner;
    private EditText editText;
    private SearchSource<T> source;
    private Consumer<T> consumer;
    private Dialog loadingDialog;
    private String keyword = "";

    /**
     * The fragment must already be attached, since its context builds the dialog.
     */
    public SearchHelper(Fragment lifecycleOwner, EditText editText, SearchSource<T> source, Consumer<T> consumer){
        this.lifecycleOwner = lifecycleOwner;
        this.editText = editText;
        this.source = source;
        this.consumer = consumer;
        this.loadingDialog = new LoadingDialog.Builder(lifecycleOwner.getContext()).setMessage("加载中...").create();
        bindInput();
    }

    private Observable<T> search(CharSequence s){
        return source.query(s);
    }

    private void bindInput(){
        // RxBinding's textChanges emits the current text on subscribe and then each change;
        // debounce passes a text only after a full second with no newer one.
        com.jakewharton.rxbinding3.widget.RxTextView.textChanges(this.editText).debounce(1L, TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                //如果连续两次按下的文字是一样的，过滤掉
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // keyword starts empty, so the empty initial text is filtered out. This
                        // runs on the main thread, where debounce delivers, so it can show the
                        // dialog.
                        if(charSequence.toString().equals(keyword)){
                            return false;
                        }
                        // Each retry sets keyword to null, so the text emitted again on
                        // resubscription passes this check; after three retries the error handler
                        // calls bindInput to subscribe again.
                        keyword =charSequence.toString();
                        loadingDialog.show();
                        return true;
                    }
                }).observeOn(io.reactivex.schedulers.Schedulers.io())
                //根据文字查询
                .switchMap(s -> search(s))
                .retry(3L, t -> { keyword = null; return true; })
                //回主线程响应
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleTransformers.<T>bindLifecycle(lifecycleOwner))
                .subscribe(o -> {loadingDialog.dismiss(); consumer.accept(o);},
                        e -> {loadingDialog.dismiss(); Log.e("SearchHelper", String.valueOf(e.getMessage())); bindInput();});
    }

    public interface SearchSource<T>{
        Observable<T> query(CharSequence s);
    }
}
