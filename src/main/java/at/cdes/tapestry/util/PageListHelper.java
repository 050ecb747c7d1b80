/*
 * Keeps a stack of visited page names for back navigation: register pushes the current page,
 * clearing the stack first for base pages and skipping consecutive repeats, while activateLast,
 * getLast and activateFirst take a target from it. A few page names are reached through
 * RedirectPage with the tab session id instead of direct activation, and TasksOverviewNEW is
 * redirected to the gwtTasksOverview target. The activate and get methods change the stack
 * whenever it is not empty.
 */
package at.cdes.tapestry.util;

import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.review.RedirectPage;

import java.util.Stack;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;

/**
 * Helper class to manage pagelist stack for back functionality.
 * 
 * 
 */
public class PageListHelper {

	public static void activateLast(IRequestCycle requestCycle, Stack<String> pageList,
			String tabSessionId) {
		if (pageList.isEmpty()) {
			return;
		}
		// The top is usually the page currently shown, so when it matches the current page a
		// second pop reaches the previous one; e.g. stack [A, B, C] on page C activates B and
		// leaves [A]. With only [C] left, C itself is reactivated.
		String page = pageList.pop();
		if (requestCycle.getPage().getPageName().equals(page) && !pageList.isEmpty()) {
			page = pageList.pop();
		}

		// This page name is never activated directly; the redirect page is pointed at the
		// gwtTasksOverview target instead.
		if (page.equals("TasksOverviewNEW")) {
			IPage targetPage = requestCycle.getPage("RedirectPage");
			RedirectPage redirectPage = (RedirectPage) targetPage;
			redirectPage.setRedirectTarget("gwtTasksOverview");
			redirectPage.setTabSessionId(tabSessionId);
			requestCycle.activate(redirectPage);
		} else if (!page.equals("planDeliverCatalogue") && !page.equals("plotOrders")
				&& !page.startsWith("plotOrderEdit") && !page.equals("plotOrderCharge")
				&& !page.equals("certificates") && !page.equals("documentList")) {
			requestCycle.activate(page);
		} else { // these pages are reached through the redirect page
			IPage targetPage = requestCycle.getPage("RedirectPage");
			RedirectPage redirectPage = (RedirectPage) targetPage;
			redirectPage.setRedirectTarget(page);
			redirectPage.setTabSessionId(tabSessionId);
			// Marks the redirect as a back navigation; activateFirst does not set this flag.
			redirectPage.setCameBack(true);
			requestCycle.activate(redirectPage);
		}
	}

	/**
	 * Uses the same pop logic as activateLast but only returns the name, so the stack is still
	 * shortened; returns null when it is empty.
	 */
	public static String getLast(IRequestCycle requestCycle, Stack<String> pageList) {
		if (pageList.isEmpty()) {
			return null;
		}
		String page = pageList.pop();
		if (requestCycle.getPage().getPageName().equals(page) && !pageList.isEmpty()) {
			page = pageList.pop();
		}
		return page;
	}

	public static void activateFirst(IRequestCycle cycle, Stack<String> pageList, String tabSessionId) {
		if (pageList.isEmpty()) {
			return;
		}
		// Reads the bottom entry, the oldest registered page, without popping; the whole stack is
		// cleared only after the activation is requested.
		String page = pageList.firstElement();
		if (page.equals("TasksOverviewNEW")) {
			IPage targetPage = cycle.getPage("RedirectPage");
			RedirectPage redirectPage = (RedirectPage) targetPage;
			redirectPage.setRedirectTarget("gwtTasksOverview");
			redirectPage.setTabSessionId(tabSessionId);
			cycle.activate(redirectPage);
		} else if (!page.equals("planDeliverCatalogue") && !page.equals("plotOrders")
				&& !page.startsWith("plotOrderEdit") && !page.equals("plotOrderCharge")
				&& !page.equals("certificates") && !page.equals("documentList")) {
			cycle.activate(page);
		} else { // these pages are reached through the redirect page
			IPage targetPage = cycle.getPage("RedirectPage");
			RedirectPage redirectPage = (RedirectPage) targetPage;
			redirectPage.setRedirectTarget(page);
			redirectPage.setTabSessionId(tabSessionId);
			cycle.activate(redirectPage);
		}
		pageList.clear();
	}

	public static void register(Stack<String> pageList, CDESBasePage page, boolean isBase) {
		// A base page starts a new history, so all earlier entries are dropped before it is
		// pushed.
		if (isBase) {
			pageList.clear();
		}
		// do not allow identical consecutive pages in list
		if (!pageList.isEmpty() && pageList.lastElement().equals(page.getPageName())) {
			return;
		}
		pageList.push(page.getPageName());
	}
}
