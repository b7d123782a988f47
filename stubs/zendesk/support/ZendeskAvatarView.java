// Stand-in for Zendesk Support SDK's avatar view (zendesk.support.ZendeskAvatarView), which is not served: a plain ImageView.
package zendesk.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZendeskAvatarView extends ImageView {
    public ZendeskAvatarView(Context context) {
        super(context);
    }

    public ZendeskAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZendeskAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
