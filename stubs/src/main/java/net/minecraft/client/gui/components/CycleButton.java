// Stand-in for the game's CycleButton, which is its own builder here: a press moves to the next value.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Function<T, Component> toText;
    private List<T> values;
    private T value;
    private String caption = "";
    private BiConsumer<CycleButton<T>, T> onChange;

    private CycleButton(Function<T, Component> toText, T initial) {
        this.toText = toText;
        this.value = initial;
    }

    public static <T> CycleButton<T> builder(Function<T, Component> toText, T initial) {
        return new CycleButton<>(toText, initial);
    }

    public CycleButton<T> withValues(List<T> values) {
        this.values = values;
        return this;
    }

    @SafeVarargs
    public final CycleButton<T> withValues(T... values) {
        return withValues(List.of(values));
    }

    public CycleButton<T> displayOnlyValue() {
        caption = null;
        return this;
    }

    public CycleButton<T> create(int x, int y, int width, int height, Component caption, BiConsumer<CycleButton<T>, T> onChange) {
        this.caption = this.caption == null ? "" : caption.getString() + ": ";
        this.onChange = onChange;
        setValue(value);
        return this;
    }

    private void setValue(T value) {
        this.value = value;
        message = Component.literal(caption + toText.apply(value).getString());
    }

    public T getValue() {
        return value;
    }

    @Override
    public void onPress() {
        // A value that is not in the list, as a command may set, moves on to the first one.
        setValue(values.get((values.indexOf(value) + 1) % values.size()));
        onChange.accept(this, value);
    }
}
