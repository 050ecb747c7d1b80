/*
 * Frameset entry page that, on every render, refreshes the tab session id and resets the sign
 * object in ImplContextHelper; the start page is an abstract property.
 */
package at.cdes.tapestry.pages.frameset;

import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.event.PageEvent;

public abstract class Index extends CDESBasePage {
	
	public abstract void setStartPage(String startPage);
	
	@Override
	public void pageBeginRender(PageEvent ev) {
	  super.pageBeginRender(ev);
	  this.setTabSessionId(TapestryContextHelper.getTabSessionId());
	  
	  ImplContextHelper.resetSignObject();
	}

}
