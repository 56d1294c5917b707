/*
 * Keeps a list of q7 variables, deduplicated by identity, in a growing array, next to row indices
 * and a constant. Variables are added and removed one at a time, and substituteVariable works
 * through the whole list and then leaves it empty.
 */
package unnamed;

import java.util.Arrays;

public final class SolverRow {
    public int rowId;
    public int pivotIndex = -1;
    public int entryIndex = -1;
    public int size = 0;
    public final float[] values = new float[7];
    public q7[] variables = new q7[8];
    public int variableCount = 0;
    public float constant;
    public int cursor = 0;

    public SolverRow(int rowId) {
        this.rowId = rowId;
    }

    /**
     * A variable already present, compared by reference, is ignored; when the array is full it
     * doubles, so the ninth add grows 8 slots to 16.
     */
    public final void addVariable(q7 variable) {
        int i = 0;
        while (i < this.variableCount) {
            if (this.variables[i] != variable) {
                i++;
            } else {
                return;
            }
        }
        q7[] entries = this.variables;
        int length = entries.length;
        int count = this.variableCount;
        if (count >= length) {
            this.variables = Arrays.copyOf(entries, length * 2);
        }
        q7[] grown = this.variables;
        int index = this.variableCount;
        grown[index] = variable;
        this.variableCount = index + 1;
    }

    /**
     * Later entries shift left one place: removing b from [a, b, c] leaves [a, c] with count 2; an
     * absent variable changes nothing.
     */
    public final void removeVariable(q7 variable) {
        int varCount = this.variableCount;
        int i = 0;
        while (i < varCount) {
            if (this.variables[i] != variable) {
                i++;
            } else {
                for (int j = 0; j < (varCount - i) - 1; j++) {
                    q7[] entries = this.variables;
                    int target = i + j;
                    entries[target] = entries[target + 1];
                }
                this.variableCount--;
                return;
            }
        }
    }

    /**
     * Counters and indices go back to their start values, with rowId -1 instead of the
     * constructor's id; array contents past the count are not cleared.
     */
    public final void reset() {
        this.rowId = -1;
        this.size = 0;
        this.pivotIndex = -1;
        this.entryIndex = -1;
        this.constant = 0.0f;
        this.variableCount = 0;
        this.cursor = 0;
    }

    // Replaces the given row's variable by its definition in every registered row
    public final void substituteVariable(q7 solverVariable) {
        int count = this.variableCount;
        for (int rowIndex = 0; rowIndex < count; rowIndex++) {
            q7 solverVariable2 = this.variables[rowIndex];
            VariableLinks variableLinks = solverVariable2.c;
            int index = variableLinks.head;
            int visited = 0;
            // visited limits the walk along the nextIndices chain to currentSize steps.
            while (index != -1 && visited < variableLinks.currentSize) {
                // A match folds in the argument's own links, scaled by the matched factor: with
                // factor 2, links {x: 3, y: -1} and b = 4, the variable gains x 6 and y -2, and
                // its b grows by 8.
                if (variableLinks.indices[index] == solverVariable.a.pivotIndex) {
                    float factor = variableLinks.values[index];
                    variableLinks.remove(solverVariable.a, false);
                    VariableLinks variableLinks2 = solverVariable.c;
                    int otherIndex = variableLinks2.head;
                    for (int otherVisited = 0; otherIndex != -1 && otherVisited < variableLinks2.currentSize; otherVisited++) {
                        variableLinks.add(((SolverRow[]) variableLinks.cache.indexedVariables)[variableLinks2.indices[otherIndex]], variableLinks2.values[otherIndex] * factor, false);
                        otherIndex = variableLinks2.nextIndices[otherIndex];
                    }
                    solverVariable2.b = (solverVariable.b * factor) + solverVariable2.b;
                    // The links changed, so scan again from the head
                    index = variableLinks.head;
                    visited = 0;
                } else {
                    index = variableLinks.nextIndices[index];
                    visited++;
                }
            }
        }
        // Each listed variable is handled once, so the list is emptied afterwards.
        this.variableCount = 0;
    }

    @Override
    public final String toString() {
        return "null";
    }
}
