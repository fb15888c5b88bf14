// Stand-in for TC's RecipeResult: a recipe's outcome, a result on success or "pass" (this recipe does not apply).
package slimeknights.tconstruct.library.recipe;

import java.util.NoSuchElementException;

public final class RecipeResult<T> {
    private static final RecipeResult<?> PASS = new RecipeResult<>(null);
    private final T result;

    private RecipeResult(T result) {
        this.result = result;
    }

    public static <T> RecipeResult<T> success(T result) {
        return new RecipeResult<>(result);
    }

    @SuppressWarnings("unchecked")
    public static <T> RecipeResult<T> pass() {
        return (RecipeResult<T>) PASS;
    }

    public boolean isSuccess() {
        return result != null;
    }

    public T getResult() {
        if (result == null)
            throw new NoSuchElementException("Recipe passed, no result");
        return result;
    }
}
