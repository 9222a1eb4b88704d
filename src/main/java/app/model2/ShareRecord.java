/*
 * Serializable share entry with a type, title and share action, exposed only through getters.
 */
package app.model2;

import java.io.Serializable;

import net.rentarex.SharePayload;
import share.ShareAction;

public class ShareRecord implements Serializable {
	private int type;
	private String title;
	private ShareAction<SharePayload> items;
	
	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}
	
	public ShareAction<SharePayload> getItems() {
		return items;
	}
}
