package restmp;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.eltator.mobile.base.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResWidthTmpTest {
	@Test
	public void w() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		R.init(act);
		RelativeLayout rl = new RelativeLayout(act);
		View v = LayoutInflater.from(act).inflate(R.layout.tw_msg_fragment_detail, null);
		((TextView) v.findViewById(R.id.tw_tv_msg_account_detail)).setText("亲爱的Tanwan用户ui477404:");
		((TextView) v.findViewById(R.id.tw_tv_msg_content_detail)).setText("\t\t\t新服今日10点开启，欢迎各位玩家。");
		rl.addView(v);
		rl.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		System.out.println("WIDTH root=" + v.getMeasuredWidth() + " acc=" + v.findViewById(R.id.tw_tv_msg_account_detail).getMeasuredWidth()
			+ " content=" + v.findViewById(R.id.tw_tv_msg_content_detail).getMeasuredWidth());
	}
}
