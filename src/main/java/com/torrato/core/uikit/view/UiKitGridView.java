/*
 * Lets a GridView lay out all its rows at full height, by measuring with a very large AT_MOST
 * height. It swallows ACTION_MOVE events, so it does not scroll itself.
 */
package com.torrato.core.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 测量时高度不受限制，展开显示全部内容的GridView。
 */
public class UiKitGridView extends GridView
{

    private OnTouchBlankListener onTouchBlankListener;

    public UiKitGridView(Context context) {
        super(context);
    }

    public UiKitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiKitGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setOnTouchBlankListener(OnTouchBlankListener onTouchBlankListener){
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true for a move marks it as handled without passing it to GridView, so the
        // grid never drags its own rows. Down and up events still reach it, so item clicks still
        // work.
        if(ev.getAction() == MotionEvent.ACTION_MOVE){
            //直接消费ACTION_MOVE，不交给父类处理
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //高度按最大值AT_MOST测量，展开全部行
        int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


    public interface OnTouchBlankListener
    {
    }
}
