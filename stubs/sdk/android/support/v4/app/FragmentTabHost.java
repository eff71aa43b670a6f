/*
 * Replacement for the support library's FragmentTabHost, which support-v4 r7 does not have: a
 * TabHost whose tabs show fragments. Each tab's fragment is made on first selection, added to the
 * container under the tab's tag, and detached while another tab is shown. A view added straight to
 * the host (as Robolectric's TabHost does with a tab's indicator) goes to the tab widget.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
	private final List<String> tags = new ArrayList<String>();
	private final List<Class<?>> classes = new ArrayList<Class<?>>();
	private final List<Bundle> arguments = new ArrayList<Bundle>();
	private Context context;
	private FragmentManager manager;
	private int containerId;
	private Fragment current;

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		setup();
		this.context = context;
		this.manager = manager;
		this.containerId = containerId;
		setOnTabChangedListener(this);
	}

	public void addTab(TabSpec spec, Class<?> cls, Bundle args) {
		spec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				return new View(context);
			}
		});
		tags.add(spec.getTag());
		classes.add(cls);
		arguments.add(args);
		addTab(spec);
		if (tags.size() == 1) {
			setCurrentTab(0);
		}
	}

	@Override
	public void addView(View child) {
		getTabWidget().addView(child);
	}

	@Override
	public void onTabChanged(String tag) {
		int index = tags.indexOf(tag);
		FragmentTransaction transaction = manager.beginTransaction();
		if (current != null) {
			transaction.detach(current);
		}
		current = manager.findFragmentByTag(tag);
		if (current == null) {
			current = Fragment.instantiate(context, classes.get(index).getName(), arguments.get(index));
			transaction.add(containerId, current, tag);
		} else {
			transaction.attach(current);
		}
		transaction.commit();
	}
}
