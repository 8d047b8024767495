// Stand-in for the game's CommandSourceStack: it keeps the messages and failures sent to it.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public final List<String> messages = new ArrayList<>();
    public final List<String> failures = new ArrayList<>();

    public void sendSystemMessage(Component message) {
        messages.add(message.getString());
    }

    public void sendFailure(Component message) {
        failures.add(message.getString());
    }
}
