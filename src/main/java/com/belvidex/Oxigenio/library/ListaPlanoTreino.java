/*
 * Keeps one shared, lazily created plan whose evolution lists are filled by callers through the
 * map it hands out; removing the instance is how the cache is emptied.
 */
package com.belvidex.Oxigenio.library;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The cached training plan, one instance. Its evolutions are kept per plan type:
 * 1 treino funcional, 2 the others, 3 musculação.
 */
public class ListaPlanoTreino {
	private static ListaPlanoTreino singletonInstance;
	/**
	 * Final, so callers fill it in place through getEvolucoesPlanoTreino, which returns this same
	 * map.
	 */
	private final HashMap<Integer, ArrayList<EvolucaosPlanoTreino>> evolucoesPlanoTreino = new HashMap<>();

	public static synchronized ListaPlanoTreino getSingletonInstance() {
		// Synchronized, so two threads asking at once still get a single instance.
		if (singletonInstance == null)
			singletonInstance = new ListaPlanoTreino();
		return singletonInstance;
	}

	/* Drops the cache: the next getSingletonInstance() gives an empty plan */
	public static synchronized void removeSingletonInstance() {
		singletonInstance = null;
	}

	/* 0 while no plan is loaded */
	public int receberTamanho() {
		return evolucoesPlanoTreino.size();
	}

	public HashMap<Integer, ArrayList<EvolucaosPlanoTreino>> getEvolucoesPlanoTreino() {
		return evolucoesPlanoTreino;
	}
}
