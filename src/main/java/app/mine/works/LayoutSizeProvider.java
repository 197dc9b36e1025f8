/*
 * Computes one of two item sizes for MyWorksAdapter on demand, chosen by kind.
 */
package app.mine.works;

import com.blankj.utilcode.util.SizeUtils;

import kotlin.jvm.functions.Function0;

public final class LayoutSizeProvider implements Function0 {

    public final int kind;
    public final MyWorksAdapter adapter;

    public LayoutSizeProvider(MyWorksAdapter myWorksAdapter, int i) {
        super();
        this.kind = i;
        this.adapter = myWorksAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // E.g. a baseWidth of 1080 and SizeUtils.dp2px(45.0f) of 120 give (1080 - 120) / 2 = 480.
                return Integer.valueOf((this.adapter.getBaseWidth() - SizeUtils.dp2px(45.0f)) / 2);
            default:
                // Multiplying before dividing keeps precision: a width of 480 gives 640, and 100
                // gives 133 after truncation.
                return Integer.valueOf((this.adapter.getItemWidth() * 220) / 165);
        }
    }
}
