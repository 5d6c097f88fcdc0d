package de.melbero.lang.ctd.codegen.aut;

import com.google.common.base.Optional;

import de.melbero.lang.common._ast.ASTValue;
import de.melbero.lang.common._ast.ASTVariableValue;
import de.melbero.lang.ctd._ast.ASTArcStream;
import de.melbero.lang.ctd._ast.ASTMultipliedStreamElement;
import de.melbero.lang.ctd._ast.ASTMultipliedStreamElementList;
import de.melbero.lang.ctd._ast.ASTValueGroup;
import de.melbero.lang.ctd.helper.ComponentIOTestDSLPrinter;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.BasicOperations;
import dk.brics.automaton.RegExp;
import dk.brics.automaton.State;
import dk.brics.automaton.StateHelper;
import dk.brics.automaton.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;
import mc.literals.LiteralsPrinter;

/**
 * Analyses Regular Expression and generates tokens for each used identifier.
 * 
 */
public class AutomatonHelper extends TemplateCalculator<ASTArcStream> {

	/**
	 * min/max character for brics automaton
	 */
	protected static final char MIN = '\u0000', MAX = '\uFFFF';
	protected static final int CHAR_COUNTER_RESET = 65;

	protected int charCounter;
	protected ASTArcStream currentAst;

	protected final List<String> finalStateNames = new ArrayList<String>();

	protected boolean isPrimitive;
	protected Map<String, Character> message2char = new HashMap<String, Character>();
	protected final Map<String, Boolean> msg2isVariable = new HashMap<String, Boolean>();
	protected final Map<String, String> state2epsilonTargets = new HashMap<String, String>();
	protected final List<String> stateNames = new ArrayList<String>();
	protected final Map<String, List<String>> states2messages = new HashMap<>();
	protected final Map<String, List<String>> states2negatedMessages = new HashMap<>();
	protected final Map<String, Map<String, String>> states2msgs2targets = new HashMap<String, Map<String, String>>();
	protected final Map<String, Map<String, String>> states2negMsgs2targets = new HashMap<String, Map<String, String>>();
	protected String initialState;

	@Override
	public boolean calc(ASTArcStream ast, TemplateOperator op) {
		currentAst = ast;
		// reset maps and lists
		stateNames.clear();
		finalStateNames.clear();
		states2messages.clear();
		states2negatedMessages.clear();
		states2msgs2targets.clear();
		states2negMsgs2targets.clear();
		msg2isVariable.clear();
		message2char.clear();
		state2epsilonTargets.clear();
		// reset values
		charCounter = CHAR_COUNTER_RESET;
		op.setValue("helper", this);
		init();
		initIsPrimitive(op.getValue("streamType").toString());
		return true;
	}

	/**
	 * Escapes backslashes and double quotes in a String
	 * 
	 * @param string
	 *            to be escaped
	 * @return escaped String
	 */
	protected String escape(String string) {
		return string.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Retrieves all allowed message for a given state
	 * 
	 * @param state
	 * @return allowed messages
	 */
	public String getAllowedMessages(String state) {
		StringBuffer sb = new StringBuffer();
		if (states2messages.containsKey(state)) {
			String sep = "";
			for (String msg : states2messages.get(state)) {
				sb.append(sep);
				sep = ", ";
				sb.append(msg);
			}
			if (sb.length() == 0) {
				sep = "!";
			} else {
				sep = ", !";
			}
			for (String msg : states2negatedMessages.get(state)) {
				sb.append(sep);
				sep = ", !";
				sb.append(msg);
			}
			return escape(sb.toString());
		}
		return "";
	}

	protected char getCharForMessage(String message) {
		if (!message2char.containsKey(message)) {
			char c;
			if (message.equals("_")) {
				c = '.';
			} else {
				// characters other than letters have a meaning in regular expressions
				while (!Character.isLetter(charCounter)) {
					charCounter++;
				}
				c = (char) charCounter;
				charCounter++;
			}
			message2char.put(message, c);
		}
		return message2char.get(message);
	}

	/**
	 * Retrieves all final states for the automaton
	 * 
	 * @return all final states
	 */
	public List<String> getFinalStateNames() {
		return finalStateNames;
	}

	protected Optional<String> getMessageForChar(char c) {
		for (String msg : message2char.keySet()) {
			if (message2char.get(msg) == c) {
				return Optional.of(msg);
			}
		}
		return Optional.absent();
	}

	protected String getMessages(ASTValue value) {
		String result = ComponentIOTestDSLPrinter.printStreamElement(value);
		if (value instanceof ASTVariableValue) {
			msg2isVariable.put(result, true);
		} else {
			msg2isVariable.put(result, false);
		}
		return result;
	}

	/**
	 * Retrieves all possible messages for a given state
	 * 
	 * @param state
	 * @return list of possible messages for the given state
	 */
	public List<String> getMessagesFor(String state) {
		return states2messages.get(state);
	}

	/**
	 * Retrieves all possible not-messages for a given state
	 * 
	 * @param state
	 * @return list of not-messages for the given state
	 */
	public List<String> getNegMessagesFor(String state) {
		return states2negatedMessages.get(state);
	}

	/**
	 * Retrieves the target state of a state and inputed not-message
	 * 
	 * @param state
	 * @param negMessage
	 * @return target of state and not-message
	 */
	public String getNegTargetFor(String state, String negMessage) {
		return states2negMsgs2targets.get(state).get(negMessage);
	}

	/**
	 * Retrieves all states of automaton
	 * 
	 * @return all states
	 */
	public List<String> getStateNames() {
		return stateNames;
	}

	/**
	 * Retrieves the target state for a given state and message
	 * 
	 * @param state
	 * @param message
	 * @return target state for state and message
	 */
	public String getTargetFor(String state, String message) {
		return states2msgs2targets.get(state).get(message);
	}

	/**
	 * Calculates data for the class
	 */
	protected void init() {
		if (stateNames.isEmpty() && states2messages.isEmpty() && states2msgs2targets.isEmpty()
				&& states2negatedMessages.isEmpty()) {
			String regExp = createRegExp(currentAst.getElements());
			RegExp reg = new RegExp(regExp);
			Automaton aut = reg.toAutomaton(true);
			BasicOperations.determinize(aut);
			initialState = "state" + StateHelper.getStateNumber(aut.getInitialState());
			// retrieve messages and targets for each state
			for (State s : aut.getStates()) {
				List<String> messages = new LinkedList<String>();
				List<String> negMessages = new LinkedList<String>();
				String currentState = "state" + StateHelper.getStateNumber(s);
				stateNames.add(currentState);
				Map<String, String> msgToTarget = new HashMap<String, String>();
				Map<String, String> negMsgsToTarget = new HashMap<String, String>();
				int ts = s.getTransitions().size();
				List<Transition> transitions = new ArrayList<Transition>(s.getTransitions());
				// the two halves of a negated message come first, next to each other
				transitions.sort(Comparator.comparing(t -> !isRestricted(t)));
				for (int i = 0; i < ts; i++) {
					Transition t = transitions.get(i);
					Optional<String> message = getMessageForChar(t.getMin());
					String targetState = "state" + StateHelper.getStateNumber(t.getDest());
					// remember epsilon transitions
					if (isEpsilon(t)) {
						state2epsilonTargets.put(currentState, targetState);
					} else if (isRestricted(t) && i < ts - 1 && isRestricted(transitions.get(i + 1))) {
						Optional<String> negMessage = getNegatedMessage(t, transitions.get(i + 1));
						if (negMessage.isPresent()) {
							negMessages.add(negMessage.get());
							negMsgsToTarget.put(negMessage.get(), targetState);
							i++;
						}
					} else if (message.isPresent()) {
						messages.add(message.get());
						msgToTarget.put(message.get(), targetState);
					}
				}
				states2msgs2targets.put(currentState, msgToTarget);
				states2negMsgs2targets.put(currentState, negMsgsToTarget);
				states2messages.put(currentState, messages);
				states2negatedMessages.put(currentState, negMessages);
				if (s.isAccept()) {
					finalStateNames.add(currentState);
				}
			}
		}
	}

	protected Optional<String> getNegatedMessage(Transition t, Transition next) {
		char max;
		if (t.getMin() != MIN) {
			max = t.getMin();
		} else {
			max = next.getMin();
		}
		char min;
		if (t.getMax() != MAX) {
			min = t.getMax();
		} else {
			min = next.getMax();
		}
		for (int i = CHAR_COUNTER_RESET - 1; i < charCounter; i++) {
			char compMin = (char) i;
			char compMax = (char) (i + 2);
			if (compMin == min && compMax == max) {
				char negChar = (char) (i + 1);
				return getMessageForChar(negChar);
			}
		}
		return Optional.absent();
	}

	protected String createRegExp(ASTMultipliedStreamElementList elements) {
		int elementsSize = elements.size();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < elementsSize; i++) {
			ASTMultipliedStreamElement element = elements.get(i);
			String value = getMessages(element.getValue());
			String repChar = "" + (getCharForMessage(value));
			boolean optional = element.isOptional();
			boolean negated = element.isNegated();
			boolean hasMultiplier = element.getMultiplier().getAmount() != null;
			boolean isValueGroup = element.getValue() instanceof ASTValueGroup;
			// "A|B|C*" should be "A|B|(C)*"
			if (negated && !optional) {
				sb.append("[");
				sb.append("^");
			}

			if (isValueGroup) {
				sb.append("(");
				repChar = createRegExp(((ASTValueGroup) element.getValue()).getElements());
			}
			if (negated && optional) {
				repChar = "[^" + repChar + "]";
			}
			sb.append(repChar);
			if (isValueGroup && (!hasMultiplier || !optional)) {
				sb.append(")");
			}
			if (negated && !optional) {
				sb.append("]");
			}
			// an optional element with multiplier n is expanded to n optional repetitions
			if (hasMultiplier && optional) {
				String amount = LiteralsPrinter.printLiteral(element.getMultiplier().getAmount());
				int multi = new Integer(amount);
				for (int j = 0; j < multi; j++) {
					if (j == 0 && isValueGroup) {
						sb.append(")");
					}
					if (j != 0) {
						if (isValueGroup) {
							sb.append("(");
						}
						sb.append(repChar);
						if (isValueGroup) {
							sb.append(")");
						}
					}
					sb.append("?");
				}
			} else if (hasMultiplier) {
				String amount = LiteralsPrinter.printLiteral(element.getMultiplier().getAmount());
				sb.append("{");
				sb.append(amount);
				sb.append("}");
			} else if (optional) {
				sb.append("?");
			}

		}
		return sb.toString();
	}

	protected boolean isEpsilon(Transition t) {
		return t.getMin() == MIN && t.getMax() == MAX;
	}

	protected boolean isRestricted(Transition t) {
		return t.getMin() == MIN || t.getMax() == MAX;
	}

	/**
	 * Retrieves the initial state
	 * 
	 * @return initial state.
	 */
	public String getInitialState() {
		return initialState;
	}

	/**
	 * Checks if a state is a state with an epsilon resp. empty transition
	 * 
	 * @param state
	 *            (of type state)
	 * @return if the transition is an empty transition resp. no message
	 *         consuming transition
	 */
	public boolean hasEpsilon(String state) {
		return state2epsilonTargets.containsKey(state);
	}

	public String getEpsilonTarget(String state) {
		return state2epsilonTargets.get(state);
	}

	/**
	 * Determines whether the given type is a primitive one and stores the result
	 * 
	 * @param type
	 */
	protected void initIsPrimitive(String type) {
		List<String> primitives = Arrays.asList("java.lang.Integer", "java.lang.Long", "java.lang.Byte",
				"java.lang.Short", "java.lang.Boolean", "java.lang.Character", "java.lang.Float", "java.lang.Double",
				"int", "long", "byte", "short", "boolean", "char", "float", "double");
		isPrimitive = primitives.contains(type);
	}

	/**
	 * Checks whether a given state accepts any messages or not-messages
	 * 
	 * @param state
	 * @return whether the state has any message targets
	 */
	public boolean acceptsMessages(String state) {
		init();
		List<String> messagesForState = states2messages.get(state);
		List<String> negMsgsForState = states2negatedMessages.get(state);
		return (messagesForState != null && !messagesForState.isEmpty())
				|| (negMsgsForState != null && !negMsgsForState.isEmpty());
	}

	public boolean isMessageVariable(String msg) {
		return msg2isVariable.get(msg);
	}

	public boolean isTypePrimitive() {
		return isPrimitive;
	}

}
