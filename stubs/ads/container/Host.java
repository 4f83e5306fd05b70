// Stand-in for AdColony's controller host, which sends the custom messages of open hooks.
package ads.container;

public class Host {

    public void sendHook(String message) {
        TaskRunner.runTask(new HookMessageSender(this, message));
    }
}
