/*
 * Supplies rows for a home-screen collection widget. The factory rereads a JSON array of
 * WidgetBean from PreferencesHelper whenever the widget's data changes and stores it in the
 * service's mList, which getCount and getViewAt read. Each row shows name, content and time, plus
 * at most one category tag chosen by classPathId. It also carries id and dataType as click extras
 * for MainActivity.
 */
package com.dramevo.educasing.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.alibaba.fastjson.JSON;
import com.dramevo.educasing.R;
import com.dramevo.educasing.domain.WidgetBean;
import com.dramevo.educasing.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class ListWidgetService extends RemoteViewsService {

    /**
     * Shared by the service and its inner factory. It is replaced only when non-empty data
     * arrives, so a missing or empty stored list leaves the previous rows in place.
     */
    public List<WidgetBean> mList = new ArrayList<>();

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListRemoteViewsFactory(this, intent);
    }

    /**
     * Replaces the rows only with a non-empty list; null or an empty list keeps the current rows.
     */
    public void setListData(List<WidgetBean> list) {
        if (null != list && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
        }
    }

    /**
     * An inner class, so it reads and fills the outer service's mList directly.
     */
    private class ListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

        private Context context;


        private ListRemoteViewsFactory(Context context, Intent intent) {
            this.context = context;
            Log.d("ListWidgetService", "ListRemoteViewsFactory");
        }

        //在创建时调用
        @Override
        public void onCreate() {
            Log.d("ListWidgetService", "onCreate");
        }

        //添加、删除列表项时调用
        @Override
        public void onDataSetChanged() {
            Log.d("ListWidgetService", "onDataSetChanged");
            // Parses the stored JSON array. An empty string, a null parse result or an empty array
            // all keep the existing rows.
            String widgetData = PreferencesHelper.getWidgetData();
            if (!TextUtils.isEmpty(widgetData)) {
                List<WidgetBean> arrayList = JSON.parseArray(widgetData, WidgetBean.class);
                if (null != arrayList && arrayList.size() > 0) {
                    mList.clear();
                    mList.addAll(arrayList);
                }

            }
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            return mList.size();
        }


        @Override
        public RemoteViews getViewAt(int i) {
            // An index outside the list returns null instead of throwing.
            if (i < 0 || i >= ListWidgetService.this.mList.size()) {
                return null;
            }
            // 获取数据
            WidgetBean item = mList.get(i);

            // 创建 RemoteViews
            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.main_app_widget_item);
            view.setTextViewText(R.id.name, item.name);
            view.setTextViewText(R.id.content, item.content);
            view.setTextViewText(R.id.time, item.time);
            // All five tags are hidden first, so at most one shows. A listed classPathId shows its
            // fixed tag, any other id shows tag5, and an empty name or id shows none.
            view.setViewVisibility(R.id.tag1, View.GONE);
            view.setViewVisibility(R.id.tag2, View.GONE);
            view.setViewVisibility(R.id.tag3, View.GONE);
            view.setViewVisibility(R.id.tag4, View.GONE);
            view.setViewVisibility(R.id.tag5, View.GONE);
            if (!TextUtils.isEmpty(item.classPathName) && !TextUtils.isEmpty(item.classPathId)) {
                switch (item.classPathId) {
                    case "1521318638418550785":
                        view.setViewVisibility(R.id.tag4, View.VISIBLE);
                        view.setTextViewText(R.id.tag4, item.classPathName);
                        break;
                    case "1523868958552567809":
                        view.setViewVisibility(R.id.tag2, View.VISIBLE);
                        view.setTextViewText(R.id.tag2, item.classPathName);
                        break;
                    case "1521318614737510401":
                        view.setViewVisibility(R.id.tag3, View.VISIBLE);
                        view.setTextViewText(R.id.tag3, item.classPathName);
                        break;
                    case "1522827220453568514":
                        view.setViewVisibility(R.id.tag1, View.VISIBLE);
                        view.setTextViewText(R.id.tag1, item.classPathName);
                        break;
                    default:
                        view.setViewVisibility(R.id.tag5, View.VISIBLE);
                        view.setTextViewText(R.id.tag5, item.classPathName);
                        break;
                }
            }
            // 设置 item 点击事件
            Intent fillInIntent = new Intent(context, MainActivity.class);
            fillInIntent.putExtra("id", item.id);
            fillInIntent.putExtra("dataType", item.dataType);
            view.setOnClickFillInIntent(R.id.rll, fillInIntent);
            return view;
        }


        @Override
        public RemoteViews getLoadingView() {
            // Returning null uses the default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Every row uses the same item layout.
            return 1;
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, which is why hasStableIds reports false.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }


    }
}
