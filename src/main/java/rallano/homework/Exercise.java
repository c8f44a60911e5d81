/*
 * Holds the data of one homework exercise: chapter, section, exercise number, incise, caption,
 * solution text, a list of labeled parameters, a paragraph array and a result table. Values come
 * in through the constructor and plain setters and go out through getters, with no validation.
 * toString builds a one-line label from the identifiers. It translates the runtime class's simple
 * name into a Spanish method name through getSpanish, so subclasses named after a method get their
 * label automatically.
 */
package rallano.homework;

import com.itextpdf.layout.element.Paragraph;

import java.util.LinkedList;

import javax.swing.JFrame;

/**
 * Extends JFrame, yet none of its own members build or show a component; the implicit super
 * constructor creates a hidden, empty frame.
 */
public class Exercise extends JFrame {
    private String chapter;
    private String set;
    /**
     * Starts false and changes only through setIsEditing.
     */
    private boolean isEditing = false;
    private String exercise;
    private String incise;
    private String caption;
    /**
     * h and result have no initial value, so their getters return null until the matching setter
     * runs.
     */
    private Paragraph[] h;
    private String[][] result;
    private LinkedList<Parameter> parameters;
    private String solution;

    /**
     * caption and solution start as empty strings and parameters as an empty list, so those
     * getters do not return null right after construction. The four identifiers are stored as
     * given, null included.
     */
    public Exercise(String chapter, String set, String exercise, String incise) {
        this.chapter = chapter;
        this.set = set;
        this.exercise = exercise;
        this.incise = incise;
        this.caption = "";
        this.solution = "";
        this.parameters = new LinkedList<>();
    }

    /**
     * Returns the stored list itself, so additions or removals made by the caller show up in this
     * exercise.
     */
    public LinkedList<Parameter> getParameters() {
        return parameters;
    }

    public void setParameters(LinkedList<Parameter> parameters) {
        this.parameters = parameters;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * Pairs a label, kept as an iText Paragraph so it can carry formatting, with a plain string
     * value.
     */
    public static class Parameter {
        private Paragraph key;
        private String value;

        /**
         * Wraps the plain text in a new Paragraph, so both constructors leave key as a Paragraph.
         */
        public Parameter(String key, String value) {
            this.key = new Paragraph(key);
            this.value = value;
        }

        public Parameter(Paragraph key, String value) {
            this.key = key;
            this.value = value;
        }

        public Paragraph getKey() {
            return key;
        }

        public void setKey(Paragraph key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getSet() {
        return set;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public String getExercise() {
        return exercise;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public String getIncise() {
        return incise;
    }

    public void setIncise(String incise) {
        this.incise = incise;
    }

    public Paragraph[] getH() {
        return h;
    }

    public void setH(Paragraph[] h) {
        this.h = h;
    }

    public String[][] getResult() {
        return result;
    }

    public void setResult(String[][] result) {
        this.result = result;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    @Override
    public String toString() {
        // Exercise and incise are joined with no separator, so exercise "3" with incise "b" prints
        // as Ejercicio:3b. A null field prints as the word null.
        return "Capítulo: " + chapter + " - Sección: " + set + " - Ejercicio:" + exercise + incise +
                " - " + getSpanish(this.getClass().getSimpleName());
    }

    /**
     * Maps a simple class name to its Spanish label, and names with two size variants, such as
     * RungeKutta4SystemsM2 and RungeKutta4SystemsM3, fall through to one label. Matching is exact
     * and case-sensitive, so FixedPoint2X2 matches but FixedPoint2x2 would not.
     */
    String getSpanish(String english) {
        switch (english) {
            case "AdamsOrderFour":
                return "Método de Adams";
            case "Euler":
                return "Método de Euler";
            case "GaussQuadrature":
                return "Cuadratura de Gauss";
            case "Heat":
                return "Ecuación de Calor";
            case "LinearFiniteDiffs":
                return "Diferencias finitas lineal";
            case "LinearShooting":
                return "Disparo lineal";
            case "NonLinearFiniteDiffs":
                return "Diferencias finitas no lineal";
            case "NonLinearShooting":
                return "Disparo no lineal";
            case "NumericDerivatives":
                return "Derivación numérica";
            case "Poisson":
                return "Ecuación de Poisson";
            case "Romberg":
                return "Método de Romberg";
            case "RungeKutta4SystemsM2":
            case "RungeKutta4SystemsM3":
                return "Runge-Kutta para sistemas";
            case "RungeKuttaOrderFour":
                return "Runge-Kutta cuarto orden";
            case "Wave":
                return "Ecuación de onda";
            case "Bisect":
                return "Bisección";
            case "FalsePosition":
                return "Posición falsa";
            case "FixedPoint":
                return "Iteración de punto fijo";
            case "FixedPoint2X2":
            case "FixedPoint3x3":
                return "Iteración de punto fijo varias variables";
            case "GaussSeidel":
                return "Método de Gauss-Seidel";
            case "Jacobi":
                return "Método de Jacobi";
            case "Lagrange":
                return "Polinomios de Lagrange";
            case "Muller":
                return "Método de Müller";
            case "Neville":
                return "Método de Neville";
            case "NewtonDiffs":
                return "Diferencias divididas de Newton";
            case "NewtonNonLinear2X2":
            case "NewtonNonLinear3X3":
                return "Método de Newton para sistemas";
            case "NewtonRaphson":
                return "Método de Newton";
            case "Secant":
                return "Secante";
            case "Steffensen":
                return "Método de Steffensen";
        }
        // Any name not listed, including Exercise itself, yields an empty string, so toString then
        // ends with a bare dash and space.
        return "";
    }
}
