// Stand-in for AdColony's controller host, for which a HookMessageSender sends an open hook's
// message.
package ads.container;

public class Host {
}
