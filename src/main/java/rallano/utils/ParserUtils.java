package rallano.utils;

import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;

import java.text.NumberFormat;

import org.nfunk.jep.JEP;

/**
 * Esta clase se encarga de manejar el parser del paquete org.nfunk.jep.
 * Agrupa la preparación del parser para el acceso a las expresiones a través
 * de unos pocos métodos.
 */
public class ParserUtils {
    
    /**
     * One parser instance is shared by every method. Each parse call replaces its symbol table and
     * expression, so read getValue before the next parse call, and don't let two parse calls
     * interleave.
     */
    public static final JEP parser;                                         //Parser de expresiones matemáticas
    public static final NumberFormat formatter;                             //Formateador para los números en los reportes
    
    static{
        //Constructores
        parser = new JEP();
        // Uses the default locale, so the decimal and grouping separators in reports follow the
        // machine's settings.
        formatter = NumberFormat.getNumberInstance();
        init();
    }
    
    /**
     * Genera un subíndice a partir de los parámetros pasados.
     * @param object La cadena a la cual se le colocará el subíndice.
     * @param sub El valor del subíndice.
     * @return El objeto Paragraph con el subíndice. 
     */
    public static Paragraph getSubscript(String object, String sub) {
        // Text rise -1 lowers the text by one point and size 7 shrinks it. For example,
        // getSubscript("x", "1") renders x followed by a smaller, lowered 1.
        Text subScript = new Text(sub).setTextRise(-1.f).setFontSize(7.f);
        Paragraph finalPhrase = new Paragraph().add(object).add(subScript);
        return finalPhrase;
    }
    
    /**
     * Agrega las funciones estándar del JEP así como preconfigura el mismo.
     * Debe ejecutarse antes de utilizar cualquier método del parser.
     */
    public static void init() {
        // initFunTab empties the function table, so addStandardFunctions must follow it. Without
        // init, expressions such as sin(x) have no functions to resolve.
        parser.initFunTab(); // Inicializa la tabla de funciones
        parser.addStandardFunctions();
        // This flag is set once here and is never changed by the parse methods.
        parser.setTraverse(true);
    }
    
    /**
     * Evalúa una expresión matemática sin incógnitas.
     * @param in La expresión de la cual se obtendrá el valor.
     * @return Valor numérico resultante de la evaluación de la expresión.
     */
    public static double parseExp(String in) {
        // Clearing the symbol table also removes the built-in constants and any variable left by
        // an earlier call, so the constants are added back right after it. Only those constants
        // are defined here.
        parser.initSymTab(); // Limpia la tabla de símbolos
        parser.addStandardConstants();
        // Set before parsing, because implicit multiplication affects how the text is read. With
        // it, "2x" parses as 2*x.
        parser.setImplicitMul(true);
        parser.parseExpression(in);
        return parser.getValue();
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene una única incógnita (x).
     * El resultado obtenido se podrá obtener mediante el parser.getValue()
     * @param in La expresión matemática.
     * @param xValue El valor a asignar a la incógnita x.
     */
    public static void parseExpVarX(String in, double xValue) {
        // Reset before adding x, so variables from a previous call cannot leak into this
        // expression.
        parser.initSymTab(); // Limpia la tabla de símbolos
        parser.addStandardConstants();
        parser.addVariable("x", xValue);
        parser.setImplicitMul(true);
        // The result is not returned here. The caller reads parser.getValue(), which evaluates
        // this parsed expression with the x just bound.
        parser.parseExpression(in);
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene dos incógnitas (x,y).
     * El resultado obtenido se podrá obtener mediante el parser.getValue().
     * @param in La expresión matemática.
     * @param xValue El valor a asignar a la incógnita x.
     * @param yValue El valor a asignar a la incógnita y.
     */
    public static void parseExpVarXY(String in, double xValue, double yValue) {
        // The same order applies in every parseExpVar method: reset the table, restore the
        // constants, bind the variables, enable implicit multiplication, then parse.
        parser.initSymTab(); // Limpia la tabla de símbolos
        parser.addStandardConstants();
        parser.addVariable("x", xValue);
        parser.addVariable("y", yValue);
        parser.setImplicitMul(true);
        parser.parseExpression(in);
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene dos incógnitas (t,y).
     * El resultado obtenido se podrá obtener mediante el parser.getValue().
     * @param in La expresión matemática.
     * @param tValue El valor a asignar a la incógnita t.
     * @param yValue El valor a asignar a la incógnita y.
     */
    public static void parseExpVarTY(String in, double tValue, double yValue) {
        parser.initSymTab(); // Limpia la tabla de símbolos
        parser.addStandardConstants();
        parser.addVariable("t", tValue);
        parser.addVariable("y", yValue);
        parser.setImplicitMul(true);
        parser.parseExpression(in);
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene tres incógnitas (x,y,z).
     * El resultado obtenido se podrá obtener mediante el parser.getValue()
     * @param in La expresión matemática. 
     * @param xValue El valor a asignar a la incógnita x.
     * @param yValue El valor a asignar a la incógnita y.
     * @param zValue El valor a asignar a la incógnita z.
     */
    public static void parseExpVarXYZ(String in, double xValue, double yValue, double zValue) {
        parser.initSymTab(); // Limpia la tabla de símbolos
        parser.addStandardConstants();
        parser.addVariable("x", xValue);
        parser.addVariable("y", yValue);
        parser.addVariable("z", zValue);
        parser.setImplicitMul(true);
        parser.parseExpression(in);
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene tres incógnitas (t,x1,x2).
     * El resultado obtenido se podrá obtener mediante el parser.getValue()
     * @param in La expresión matemática. 
     * @param tValue El valor a asignar a la incógnita t.
     * @param x1Value El valor a asignar a la incógnita x1.
     * @param x2Value El valor a asignar a la incógnita x2.
     */
    public static void parseExpVarTX1X2(String in, double tValue, double x1Value, double x2Value) {
        parser.initSymTab(); // Limpia la tabla de símbolos
        parser.addStandardConstants();
        // The names are bound exactly as "t", "x1" and "x2", so expressions must use those
        // spellings.
        parser.addVariable("t", tValue);
        parser.addVariable("x1", x1Value);
        parser.addVariable("x2", x2Value);
        parser.setImplicitMul(true);
        parser.parseExpression(in);
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene una incógnita x y
     * devuelve directamente el valor resultante (double) de parseExpVarX.
     * @param f La expresión matemática.
     * @param xValue El valor a asignar a la incógnita x.
     * @return El valor numérico de la evaluación de la expresión.
     */
    public static double functionX(String f, double xValue) {
        // getValue must follow the parse with no other parse call between them, because it
        // evaluates whatever was parsed last.
        parseExpVarX(f, xValue);
        return parser.getValue();
    }

    /**
     * Evalúa una expresión matemática la cual contiene dos incógnitas (x,y) y
     * devuelve directamente el valor resultante (double) de parseExpVarXY.
     * @param f La expresión matemática.
     * @param xValue El valor a asignar a la incógnita x.
     * @param yValue El valor a asignar a la incógnita y.
     * @return El valor numérico de la evaluación de la expresión.
     */
    public static double functionXY(String f, double xValue, double yValue) {
        parseExpVarXY(f, xValue, yValue);
        return parser.getValue();
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene dos incógnitas (t,y) y
     * devuelve directamente el valor resultante (double) de parseExpVarTY.
     * @param f La expresión matemática.
     * @param tValue El valor a asignar a la incógnita t.
     * @param yValue El valor a asignar a la incógnita y.
     * @return El valor numérico de la evaluación de la expresión.
     */
    public static double functionTY(String f, double tValue, double yValue) {
        parseExpVarTY(f, tValue, yValue);
        return parser.getValue();
    }

    /**
     * Evalúa una expresión matemática la cual contiene tres incógnitas (x,y,z)
     * y devuelve directamente el valor resultante (double) de parseExpVarXYZ.
     * @param f La expresión matemática.
     * @param xValue El valor a asignar a la incógnita x.
     * @param yValue El valor a asignar a la incógnita y.
     * @param zValue El valor a asignar a la incógnita z.
     * @return El valor numérico de la evaluación de la expresión.
     */
    public static double functionXYZ(String f, double xValue, double yValue, double zValue) {
        parseExpVarXYZ(f, xValue, yValue, zValue);
        return parser.getValue();
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene tres incógnitas (t,u1,u2)
     * y devuelve directamente el valor resultante (double) de parseExpVarTU1U2.
     * @param f La expresión matemática.
     * @param tValue El valor a asignar a la incógnita t.
     * @param u1Value El valor a asignar a la incógnita u1.
     * @param u2Value El valor a asignar a la incógnita u2.
     * @return El valor numérico de la evaluación de la expresión.
     */
    public static double functionTU1U2(String f, double tValue, double u1Value, double u2Value) {
        // parseExpVarTU1U2 binds t, u1 and u2, so an expression using any other name has no value
        // for it.
        parseExpVarTU1U2(f, tValue, u1Value, u2Value);
        return parser.getValue();
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene tres incógnitas (t,u1,u2).
     * El resultado obtenido se podrá obtener mediante el parser.getValue()
     * @param in La expresión matemática. 
     * @param tValue El valor a asignar a la incógnita t.
     * @param u1Value El valor a asignar a la incógnita u1.
     * @param u2Value El valor a asignar a la incógnita u2.
     */
    public static void parseExpVarTU1U2(String in, double tValue, double u1Value, double u2Value) {
        parser.initSymTab(); // Limpia la tabla de símbolos
        parser.addStandardConstants();
        parser.addVariable("t", tValue);
        parser.addVariable("u1", u1Value);
        parser.addVariable("u2", u2Value);
        parser.setImplicitMul(true);
        parser.parseExpression(in);
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene cuatro incógnitas
     * (t,u1,u2,u3) y devuelve directamente el valor resultante (double) de
     * parseExpVarTU1U2U3.
     * @param f La expresión matemática.
     * @param tValue El valor a asignar a la incógnita t.
     * @param u1Value El valor a asignar a la incógnita u1.
     * @param u2Value El valor a asignar a la incógnita u2.
     * @param u3Value El valor a asignar a la incógnita u3.
     * @return El valor numérico de la evaluación de la expresión.
     */
    public static double functionTU1U2U3(String f, double tValue, double u1Value, double u2Value, double u3Value) {
        parseExpVarTU1U2U3(f, tValue, u1Value, u2Value, u3Value);
        return parser.getValue();
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene cuatro incógnitas (t,u1,u2,u3).
     * El resultado obtenido se podrá obtener mediante el parser.getValue()
     * @param in La expresión matemática. 
     * @param tValue El valor a asignar a la incógnita t.
     * @param u1Value El valor a asignar a la incógnita u1.
     * @param u2Value El valor a asignar a la incógnita u2.
     * @param u3Value El valor a asignar a la incógnita u3.
     */
    public static void parseExpVarTU1U2U3(String in, double tValue, double u1Value, double u2Value, double u3Value) {
        parser.initSymTab(); // Limpia la tabla de símbolos
        parser.addStandardConstants();
        parser.addVariable("t", tValue);
        parser.addVariable("u1", u1Value);
        parser.addVariable("u2", u2Value);
        parser.addVariable("u3", u3Value);
        parser.setImplicitMul(true);
        parser.parseExpression(in);
    }
    
    /**
     * Evalúa una expresión matemática la cual contiene tres incógnitas (t,x1,x2)
     * y devuelve directamente el valor resultante (double) de parseExpVarTX1X2.
     * @param f La expresión matemática.
     * @param tValue El valor a asignar a la incógnita t.
     * @param x1Value El valor a asignar a la incógnita x1.
     * @param x2Value El valor a asignar a la incógnita x2.
     * @return El valor numérico de la evaluación de la expresión.
     */
    public static double functionTX1X2(String f, double tValue, double x1Value, double x2Value) {
        parseExpVarTX1X2(f, tValue, x1Value, x2Value);
        return parser.getValue();
    }
}
