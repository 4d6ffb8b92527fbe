/*
 * Contract for listing available remote notification services and sending a message through them.
 */
package com.brireria.eadministratorconsole.core.notifications;

import java.util.Set;

public interface RemoteNotificationService {
	public Set<String> getAvailableServices();

	public int sendMessage(Message message);
}
