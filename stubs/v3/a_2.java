// Stand-in for Google native templates NativeTemplateStyle: a = main background.
package v3;

import android.graphics.drawable.Drawable;

public class a_2 {
    public Drawable a;
}
