// Stand-in for Mojang's Brigadier (command parsing), written for this project's host stub.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Here each argument takes exactly one whitespace-separated word, and node requirements are
     * never checked. Brigadier instead lets an argument type read any span of the input and skips
     * children the source cannot use.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String line = input.strip();
        String[] words = line.isEmpty() ? new String[0] : line.split("\\s+");
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : words) {
            CommandNode<S> next = node.getChild(word);
            if (!(next instanceof LiteralCommandNode)) {
                next = null;
                CommandSyntaxException error = null;
                for (CommandNode<S> child : node.getChildren()) {
                    if (child instanceof ArgumentCommandNode<S, ?> argument) {
                        try {
                            arguments.put(argument.getName(), argument.getType().parse(word));
                            next = child;
                            break;
                        } catch (CommandSyntaxException e) {
                            if (error == null) {
                                error = e;
                            }
                        }
                    }
                }
                if (next == null) {
                    if (error != null) {
                        throw error;
                    }
                    if (node == root) {
                        throw new CommandSyntaxException("Unknown or incomplete command: " + input);
                    }
                    throw new CommandSyntaxException("Incorrect argument for command: '" + word + "' in: " + input);
                }
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
