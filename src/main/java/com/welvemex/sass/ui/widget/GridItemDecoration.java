/*
 * Spaces items in a RecyclerView laid out by GridLayoutManager or StaggeredGridLayoutManager.
 * getItemOffsets reads the span count and the item count, classifies the item's position with
 * isLastRaw and isLastColum, and gives it a right and a bottom gap of interval pixels. It leaves
 * out the bottom gap in the last row and the right gap in the last column.
 */
package com.welvemex.sass.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 描述： GirdLayoutManager 的item分割布局
 */

public class GridItemDecoration extends RecyclerView.ItemDecoration{
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Gap in pixels; 20 unless the two-argument constructor sets it.
     */
    private int interval = 20;
    private Context mContext;

    public GridItemDecoration(Context context , int itemOffset){
        mContext = context;
        interval=itemOffset;
    }

    public GridItemDecoration(Context context){
        this(context,20);
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager=parent.getLayoutManager();
        // Uses the layout position stored in the view's LayoutParams, not the adapter position.
        int position=((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        int spanCount=getSpanCount(layoutManager);
        // Requires the RecyclerView to have an adapter set.
        int childCount=parent.getAdapter().getItemCount();
        // The last-row test runs first, so a last-row item keeps its right gap even in the last
        // column. Example with GridLayoutManager, 3 spans and 10 items: 10 - 10 % 3 = 9, so
        // position 9 gets (0,0,20,0); positions 2, 5 and 8 satisfy (pos+1) % 3 == 0 and get
        // (0,0,0,20); the rest get (0,0,20,20).
        if( isLastRaw(layoutManager,position,spanCount,childCount)){//如果是最后一行，则不需要绘制底部
            outRect.set(0,0,interval,0);
        }else if(isLastColum(layoutManager,position,spanCount,childCount)){ //如果是最后一列,绘制底部就行了
            outRect.set(0,0,0,interval);
        }else {
            outRect.set(0,0,interval,interval);
        }
    }

    /**
     * 获取列数
     * @param layoutManager
     * @return
     */
    private int getSpanCount(RecyclerView.LayoutManager layoutManager) {
        // Stays -1 for any other layout manager.
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;


    }
    /**
     * 判断该item项是否为最后一列
     * @param layoutManager
     * @param pos
     * @param spanCount
     * @param childCount
     * @return
     */
    private boolean isLastColum(RecyclerView.LayoutManager layoutManager, int pos, int spanCount, int childCount) {

        if(layoutManager instanceof GridLayoutManager){
            if((pos+1)%spanCount==0){
                return true;
            }
        }else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int oritation=((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if(oritation== StaggeredGridLayoutManager.VERTICAL){
                if( (pos +1 ) % spanCount == 0){

                    return true;
                }
            }else { //横向
                // In a horizontal staggered grid the spans are rows, so the final partial group of
                // positions counts as the last column.
                if( pos >= childCount - childCount % spanCount){

                    return true;
                }
            }

        }

        return false;
    }
    /**
     * 判断该item项是否在最后一行
     * @param layoutManager
     * @param pos 该item项的位置
     * @param spanCount 行或列的数量
     * @param childCount item总数
     * @return
     */
    private boolean isLastRaw(RecyclerView.LayoutManager layoutManager , int pos , int spanCount , int childCount){


        if(layoutManager instanceof GridLayoutManager){

            if(pos>=childCount-childCount%spanCount){ //在最后一行
                return true;
            }
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            int oritatio=((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if(oritatio== StaggeredGridLayoutManager.VERTICAL){ //竖直布局
                if( pos >= ( childCount - childCount % spanCount) ){

                    return true;

                }
            }else {//横向布局
                // Horizontal: positions where (pos+1) % spanCount == 0 end a column and so sit in
                // the last row, for example 2, 5 and 8 with 3 spans.
                if( (pos + 1 ) % spanCount == 0){

                    return true;
                }
            }
        }
        return false;
    }
}
