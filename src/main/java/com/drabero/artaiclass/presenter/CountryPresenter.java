/*
 * Loads the country dial-code list from the bundled asset country.json and delivers it to the view
 * as one flat list. The file is read on an io thread and parsed with Gson, and each group's
 * entries are flattened. The result is posted to the main thread. Any error along the way is only
 * printed, so the view gets requestSuccess or nothing.
 */
package com.drabero.artaiclass.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.drabero.artaiclass.model.bean.CountryBean;
import com.drabero.artaiclass.mvp.view.ICountryView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/***
 * city区号
 */
public class CountryPresenter {

    private ICountryView mView;

    public CountryPresenter(ICountryView view) {
        this.mView = view;
    }

    @SuppressLint("CheckResult")
    @MVP_Itr
    public void request(Context activity) {
        // The emitter calls onNext once and never onComplete. The view therefore gets a single
        // list, and the subscription stays open after it.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String json = getJson(activity);
            emitter.onNext(json);
        }).subscribeOn(Schedulers.io())
                .flatMap((Function<String, ObservableSource<List<CountryBean.PayloadBean.ListBean>>>) s -> {
                    Gson gson = new Gson();
                    List<CountryBean.PayloadBean> list = gson.fromJson(s, CountryBean.class).getPayload();
                    List<CountryBean.PayloadBean.ListBean> data = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        CountryBean.PayloadBean bean = list.get(i);
                        List<CountryBean.PayloadBean.ListBean> list1 = list.get(i).getList();
                        for (int j = 0; j < list1.size(); j++) {
                            CountryBean.PayloadBean.ListBean listBean = list1.get(j);
                            // Each entry is tagged with its group's category so the flat list
                            // still carries the grouping. In the example above, x and y get A and
                            // z gets B. This mutates the parsed beans in place.
                            listBean.setCategory(bean.getCategory());
                            data.add(listBean);
                        }
                    }
                    return Observable.just(data);

                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestNetBeans ->
                        mView.requestSuccess(requestNetBeans), throwable -> throwable.printStackTrace());
    }

    /***
     * 获取assets目录下的json文件数据
     *
     * @param context 上下文
     * @return json文件的数据
     */
    private String getJson(Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // An IOException is printed and whatever was appended before it is returned, so a failed
        // open yields an empty string.
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            InputStream inputStream = assetManager.open("country.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // readLine drops line breaks and the lines are joined with no separator. This keeps
            // JSON valid because newlines there are only whitespace.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            inputStream.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
